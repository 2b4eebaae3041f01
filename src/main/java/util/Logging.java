/*
 * Prefixes every tag with TRuntime. and logs the message and exception at error level.
 */
package util;

import android.util.Log;

/** datatransport's Logging: error logs under "TRuntime." plus the tag. */
public final class Logging {

    private Logging() {
    }

    public static void logError(String tag, String message, Exception e) {
        Log.e("TRuntime." + tag, message, e);
    }
}
