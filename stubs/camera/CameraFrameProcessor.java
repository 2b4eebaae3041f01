// Stand-in for Mobile Vision's CameraSource frame-processing runnable for the com.google.android.gms.vision.CameraSource camera.
package camera;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public class CameraFrameProcessor extends app.camera.CameraFrameProcessor {

    public CameraFrameProcessor(CameraSource source, BarcodeDetector detector) {
        super(source, detector);
    }
}
