// Stand-in for Mobile Vision's CameraSource frame-processing runnable: hands the camera's frames to
// the barcode detector until it is released.
package app.camera;

import android.graphics.Bitmap;

import com.google.android.gms.vision.barcode.BarcodeDetector;

public class CameraFrameProcessor {

    public final BarcodeDetector detector;
    public boolean released;

    public CameraFrameProcessor(Object source, BarcodeDetector detector) {
        this.detector = detector;
    }

    public void process(Bitmap frame) {
        if (!released && frame != null) {
            detector.receiveFrame(frame);
        }
    }

    public void release() {
        released = true;
        detector.release();
    }
}
