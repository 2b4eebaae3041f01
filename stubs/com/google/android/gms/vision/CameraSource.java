// Stand-in for Mobile Vision's CameraSource as qrcode_screen_Activity uses it (a device
// stand-in): a = context, f/g = preview size, h = autofocus, k = frame processor, b = lock.
// Like app.camera.CameraSource, it sees app.camera.CameraSource.image.
package com.google.android.gms.vision;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import camera.CameraFrameProcessor;

import java.io.IOException;

public class CameraSource {

    public final Object b = new Object();
    public Context a;
    public int f;
    public int g;
    public boolean h;
    public CameraFrameProcessor k;
    public boolean running;

    public void start(SurfaceHolder holder) throws IOException {
        synchronized (b) {
            running = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running) {
                k.process(app.camera.CameraSource.image);
            }
        });
    }

    public void stop() {
        synchronized (b) {
            running = false;
        }
    }
}
