/*
 * Single static wrapper that returns Handler.createAsync for the given looper; what it posts runs
 * on that looper's thread.
 */
package compat;

import android.os.Handler;
import android.os.Looper;

/** androidx.core HandlerCompat.createAsync. */
public final class HandlerFactory {

    private HandlerFactory() {
    }

    /** A Handler on the looper whose messages are not held back by sync barriers (API 28+). */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
