/*
 * Checks each permission in order. At the first one not yet granted, it requests the whole array
 * with callback.index as the request code; if all are granted, nothing is requested.
 */
package permissions;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.listeners.ActionHolder;

/**
 * Asks callback.owner's user for the given permissions; callback.index is the request code.
 */
public final class PermissionRequest {
    public ActionHolder callback;
    public String[] permissions;

    /** Asks only for the permissions not granted yet. */
    public void check() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(callback.owner, permission) != PackageManager.PERMISSION_GRANTED) {
                request();
                // Returns after one request, so a single check launches at most one request.
                return;
            }
        }
    }

    public void request() {
        ActivityCompat.requestPermissions(callback.owner, permissions, callback.index);
    }
}
