/*
 * Builds a modal, untitled progress dialog with a transparent background and publishes it through
 * QueueResponseHandler's static progressDialog, so the matching dismiss call can find it.
 */
package ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import app.queue.handlers.QueueResponseHandler;

/**
 * Run on the UI thread by QueueResponseHandler.runOnActivity (kind 18): shows the shared progress
 * dialog over the activity. A dialog still open from an earlier call is closed first, so only one
 * is ever showing.
 */
public class ActivityTask implements Runnable {

    public final Activity activity;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Closing first keeps the static field from dropping its only reference to a dialog that
        // is still on screen.
        QueueResponseHandler.dismissProgressDialog();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        // Not cancelable, so neither Back nor a tap outside the dialog closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        QueueResponseHandler.progressDialog = dialog;
        dialog.show();
    }
}
