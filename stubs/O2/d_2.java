// Stand-in for Mobile Vision's CameraSource as qrcode_screen_Activity names it (a device
// stand-in): a = context, f/g = preview size, h = autofocus, k = frame processor, b = lock;
// a(holder) starts, b() stops.
// Like app.camera.CameraSource, it sees app.camera.CameraSource.image.
package O2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.camera.CameraSource;
import camera.CameraFrameProcessor;

import java.io.IOException;

public class d_2 {

    public final Object b = new Object();
    public Context a;
    public int f;
    public int g;
    public boolean h;
    public CameraFrameProcessor k;
    public boolean running;

    public void a(SurfaceHolder holder) throws IOException {
        synchronized (b) {
            running = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running) {
                k.process(CameraSource.image);
            }
        });
    }

    public void b() {
        synchronized (b) {
            running = false;
        }
    }
}
