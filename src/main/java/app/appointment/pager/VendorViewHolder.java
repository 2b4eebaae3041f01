/*
 * Plain ViewHolder: the constructor only stores the row view, so every field is null until it is
 * assigned from outside.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

/**
 * Recent-vendor row (ServiceQueueAdapter kind 0); ServiceQueueAdapter fills the view fields.
 */
public final class VendorViewHolder extends RecyclerView.ViewHolder {
    public ExpandableTextView titleView;
    public TextView companyNameView;
    public TextView queueCountView;
    public TextView serviceCountView;
    public ImageView logoView;
    /**
     * Last-visited and slot each come as a label view plus a separate value view.
     */
    public TextView lastVisitedValueView;
    public TextView slotLabelView;
    public TextView slotValueView;
    public TextView lastVisitedLabelView;

    public VendorViewHolder(View view) {
        super(view);
    }
}
