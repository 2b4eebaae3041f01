/*
 * Answers the join-confirmation dialog through the activity stored as a CallbackDispatcher's
 * target, cast to JoinQueueActivity. Mode 0 submits the request. Other modes make the join button
 * clickable again and then cancel the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.handlers.CallbackDispatcher;
import com.queue.user.activityes.JoinQueueActivity;

// Confirmation listener: mode 0 submits the queue request, other modes re-enable the join button and close the dialog.
public final class JoinQueueClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final CallbackDispatcher holder;

    public JoinQueueClickListener(CallbackDispatcher holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                ((JoinQueueActivity) holder.target).submitJoinQueue();
                break;
            default:
                ((JoinQueueActivity) holder.target).joinButton.setClickable(true);
                dialog.cancel();
                break;
        }
    }

}
