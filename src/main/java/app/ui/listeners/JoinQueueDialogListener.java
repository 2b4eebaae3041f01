/*
 * Answers dialogs of JoinQueueActivity. Mode 1 submits the queue request. Mode 0 and every other
 * mode run identical steps: they leave the screen via onBackPressed without a transition animation
 * and then cancel the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.queue.user.activityes.JoinQueueActivity;

// Dialog listener of JoinQueueActivity: mode 1 submits the queue request, other modes go back and close the dialog.
public final class JoinQueueDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final JoinQueueActivity activity;

    public JoinQueueDialogListener(JoinQueueActivity host, int mode) {
        this.mode = mode;
        this.activity = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                JoinQueueActivity host = this.activity;

                host.onBackPressed();

                host.overridePendingTransition(0, 0);

                // The dialog is cancelled after onBackPressed, so it is dismissed even while the
                // activity is finishing.
                dialog.cancel();
                break;
            case 1:
                // This branch does not cancel the dialog itself.
                this.activity.submitJoinQueue();
                break;
            default:
                JoinQueueActivity current = this.activity;

                current.onBackPressed();

                current.overridePendingTransition(0, 0);

                dialog.cancel();
                break;
        }
    }

}
