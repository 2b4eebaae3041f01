/*
 * Static aliases: show forwards the activity to QueueResponseHandler.runOnActivity, and hide calls
 * QueueResponseHandler.dismissProgressDialog.
 */
package loading;

import android.app.Activity;

import app.queue.handlers.QueueResponseHandler;

/** The names MultiHandler uses for the shared progress dialog of QueueResponseHandler. */
public final class ProgressDialogs {

    /**
     * Private so the helper is never instantiated.
     */
    private ProgressDialogs() {
    }

    public static void show(Activity activity) {
        QueueResponseHandler.runOnActivity(activity);
    }

    public static void hide() {
        QueueResponseHandler.dismissProgressDialog();
    }
}
