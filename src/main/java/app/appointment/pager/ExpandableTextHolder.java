/*
 * Only descriptionText and toggleView are looked up here. Every other field stays null until it is
 * assigned from outside, so reading one before the row is bound gives null.
 */
package app.appointment.pager;

import com.queue.user.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

/**
 * Row of a vendor queue (MultiTypeListAdapter kind 0). MultiTypeListAdapter fills the view fields;
 * descriptionText and toggleView, which the read-more listeners use, are the description and the
 * read-more views of the same row.
 */
public final class ExpandableTextHolder extends RecyclerView.ViewHolder {
    public ExpandableTextView descriptionView;
    public ExpandableTextView closedMessageView;
    /**
     * If the inflated row has no queue_description view, findViewById returns null and this field
     * stays null.
     */
    public TextView descriptionText;
    public TextView toggleView;
    public TextView readMoreView;
    public TextView titleView;
    public TextView countView;
    public TextView capacityView;
    public TextView queueView;
    public TextView serviceView;
    public TextView statusMessageView;
    public TextView statusLabelView;
    public TextView avgTimeView;
    public TextView closedView;
    public TextView minView;
    public TextView nextSlotView;
    public TextView scheduleView;
    public ImageView iconView;
    public View footerLayout;
    public View bottomLayout;
    public View divider;
    public View separator;

    public ExpandableTextHolder(View view) {
        // super keeps view as itemView, which RecyclerView recycles, so the two lookups below run
        // once per holder and not on every bind.
        super(view);
        // queue_description and read_more_view, the ids MultiTypeListAdapter binds them from
        this.descriptionText = view.findViewById(R.id.queue_description);
        this.toggleView = view.findViewById(R.id.read_more_view);
    }
}
