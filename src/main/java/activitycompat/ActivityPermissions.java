/*
 * Static wrapper that forwards permission requests to ActivityCompat; the private constructor
 * prevents instances.
 */
package activitycompat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for runtime permissions.
 */
public final class ActivityPermissions {

    private ActivityPermissions() {
    }

    /**
     * Results arrive later in the activity's onRequestPermissionsResult, tagged with this
     * requestCode.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
