/*
 * Plain ViewHolder with no lookups: the constructor only hands the row view to RecyclerView, and
 * every field starts out null.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

/**
 * Notification row (QueueItemAdapter kind 0); QueueItemAdapter fills the view fields.
 */
public final class NotificationHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    /**
     * Typed as ExpandableTextView, so toggle() can be called on it directly.
     */
    public ExpandableTextView descriptionView;
    public TextView statusView;
    public TextView quoteView;
    public TextView dateTimeView;
    public TextView badgeView;
    public TextView dateView;
    public TextView queueLabel;
    public TextView serviceLabel;
    public TextView positionLabel;
    public TextView expectedAtLabel;
    public TextView appointmentAtLabel;
    /**
     * Views assigned to these three fields must be RelativeLayouts; any other layout type throws
     * ClassCastException when it is assigned.
     */
    public RelativeLayout queueRow;
    public RelativeLayout positionRow;
    public RelativeLayout serviceRow;
    public TextView dateOnlyView;
    public TextView queueCountView;
    public TextView serviceView;
    public TextView positionView;
    public TextView detailView;
    public TextView expectedText;

    public NotificationHolder(View view) {
        super(view);
    }
}
