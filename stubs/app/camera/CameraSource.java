// Stand-in for Mobile Vision's CameraSource (a device stand-in): the camera sees the static image
// given here; once started, the source sends one frame of it to the frame processor on the main
// thread, unless it was stopped first.
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraSource {

    /** What the device camera sees (set by a test or the launcher); null for nothing. */
    public static Bitmap image;

    public final Object lock = new Object();
    public Context context;
    public int previewWidth;
    public int previewHeight;
    public boolean autoFocusEnabled;
    public CameraFrameProcessor frameProcessor;
    public boolean running;

    /** Starts the camera preview on the holder. */
    public void start(SurfaceHolder holder) throws IOException {
        // The holder goes unused and no camera is opened, unlike Mobile Vision, which shows the
        // preview on it.
        synchronized (lock) {
            running = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running) {
                frameProcessor.process(image);
            }
        });
    }

    public void stop() {
        synchronized (lock) {
            running = false;
        }
    }
}
