/*
 * Starts and stops a camera source as its preview surface comes and goes, for either a scanning
 * activity (mode 0) or a scanning fragment (any other mode). When the surface is created, the
 * camera starts drawing into the host's own preview view if camera permission is granted;
 * otherwise the permission is requested under code 201. When the surface is destroyed, the host's
 * camera source is stopped. Size and format changes are ignored.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import android.view.View;

import activitycompat.ActivityPermissions;

import app.appointment.QrScannerFragment;

import androidx.core.content.ContextCompat;

import com.queue.user.activityes.qrcode_screen_Activity;

import java.io.IOException;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final int mode;
    public final Object target;

    public CameraSurfaceCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        switch (mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        switch (mode) {
            case 0:
                qrcode_screen_Activity host = (qrcode_screen_Activity) this.target;
                try {
                    if (ContextCompat.checkSelfPermission(host, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        // The camera is started on the host's preview view holder rather than the
                        // holder passed in. An IOException from start is only printed, and the
                        // camera then stays off.
                        host.cameraSource.start(host.cameraView.getHolder());
                    } else {
                        // Request code 201 identifies this request when the permission result
                        // comes back to the activity.
                        ActivityPermissions.requestPermissions(host, new String[]{"android.permission.CAMERA"}, 201);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            default:
                QrScannerFragment host2 = (QrScannerFragment) this.target;
                try {
                    if (ContextCompat.checkSelfPermission(host2.getActivity(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                        host2.cameraSource.start(host2.previewView.getHolder());
                    } else {
                        ActivityPermissions.requestPermissions(host2.getActivity(), new String[]{"android.permission.CAMERA"}, 201);
                        // The fragment variant also makes its preview view visible after asking
                        // for permission.
                        host2.previewView.setVisibility(View.VISIBLE);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        switch (mode) {
            case 0:
                ((qrcode_screen_Activity) this.target).cameraSource.stop();
                return;
            default:
                ((QrScannerFragment) this.target).cameraSource.stop();
                return;
        }
    }
}
