// Stand-in for Mobile Vision's Detector.Detections: the barcodes found in one frame.
package detection;

import android.util.SparseArray;

import com.google.android.gms.vision.barcode.Barcode;

public class DetectionResult {

    public final SparseArray<Barcode> items;

    public DetectionResult(SparseArray<Barcode> items) {
        this.items = items;
    }
}
