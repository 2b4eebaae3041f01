/*
 * Click listener that flips one expandable text of a queue card: on each tap it reads that view's
 * current expanded state and calls the opposite of expand or collapse, so repeated taps alternate.
 */
package app.appointment.pager;

import android.view.View;

import at.blogc.android.views.ExpandableTextView;

public final class QueueExpandToggleListener implements View.OnClickListener {
    /**
     * Fixed at construction; MultiTypeListAdapter passes 0 for the description and 1 for the
     * closed message.
     */
    public final int which;
    /**
     * The target view is read from the holder at click time.
     */
    public final ExpandableTextHolder holder;

    public QueueExpandToggleListener(ExpandableTextHolder holder, int which) {
        this.which = which;
        this.holder = holder;
    }

    // Toggles the description (0) or the closed message (any other value)
    @Override
    public final void onClick(View paramView) {
        switch (this.which) {
            case 0: {
                ExpandableTextView descriptionView = this.holder.descriptionView;
                if (descriptionView.isExpanded()) {
                    descriptionView.collapse();
                } else {
                    descriptionView.expand();
                }
                return;
            }
            default: {
                ExpandableTextView closedMessageView = this.holder.closedMessageView;
                if (closedMessageView.isExpanded()) {
                    closedMessageView.collapse();
                } else {
                    closedMessageView.expand();
                }
                return;
            }
        }
    }
}
