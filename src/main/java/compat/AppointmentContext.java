package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Checks whether a runtime permission is granted.
 */
public final class AppointmentContext {

    private AppointmentContext() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
