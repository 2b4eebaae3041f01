/*
 * Handler bound to the given Looper; the kind and async arguments are accepted but not used.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

/** GMS HandlerWrapper: a Handler on the given looper. */
public class MainHandler extends Handler {

    public MainHandler(Looper looper, int kind, boolean async) {
        super(looper);
    }
}
