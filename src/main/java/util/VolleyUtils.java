package util;

import android.util.Log;

/** datatransport Logging (not Volley): error logs under "TRuntime." plus the tag. */
public final class VolleyUtils {

    private VolleyUtils() {
    }

    public static void logError(String tag, String message, Exception e) {
        Log.e("TRuntime." + tag, message, e);
    }
}
