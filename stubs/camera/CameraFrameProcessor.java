// Stand-in for Mobile Vision's CameraSource frame-processing runnable for the O2.d_2 camera.
package camera;

import O2.d_2;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public class CameraFrameProcessor extends app.camera.CameraFrameProcessor {

    public CameraFrameProcessor(d_2 source, BarcodeDetector detector) {
        super(source, detector);
    }
}
