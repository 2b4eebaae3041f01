// Stand-in for Mobile Vision's BarcodeDetector: each frame goes through the native detector
// (ZXing, see U0_2) and the barcodes found go to the processor, keyed by index.
package com.google.android.gms.vision.barcode;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.U0_2;

import detection.DetectionResult;
import vision.DetectionProcessor;

public class BarcodeDetector {

    public final Object lock = new Object();
    public DetectionProcessor processor;
    public final U0_2 nativeDetector;

    public BarcodeDetector(U0_2 nativeDetector) {
        this.nativeDetector = nativeDetector;
    }

    public void receiveFrame(Bitmap frame) {
        Barcode[] barcodes = nativeDetector.detect(frame);
        SparseArray<Barcode> items = new SparseArray<>();
        for (int i = 0; i < barcodes.length; i++) {
            items.append(i, barcodes[i]);
        }
        synchronized (lock) {
            // Without a processor the results are dropped here, unlike Mobile Vision, whose
            // receiveFrame throws IllegalStateException when no processor is set.
            if (processor != null) {
                processor.receiveDetections(new DetectionResult(items));
            }
        }
    }

    public void release() {
        synchronized (lock) {
            processor = null;
        }
    }
}
