/*
 * ViewHolder with no lookups of its own; every field is null until it is assigned from outside.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

/**
 * Search-result card (ServiceQueueAdapter other kinds); ServiceQueueAdapter fills the view fields.
 */
public final class SearchResultHolder extends RecyclerView.ViewHolder {
    public ImageView logoView;
    /**
     * titleView and queueCountView are the two views that ExpandClickListener toggles, for kind 0
     * and for any other kind.
     */
    public ExpandableTextView titleView;
    public TextView addressView;
    public TextView serviceCountView;
    public ExpandableTextView queueCountView;
    public TextView slotValueView;
    public RelativeLayout footerView;
    public TextView serviceLabelView;
    public TextView queueLabelView;
    public TextView slotLabelView;

    public SearchResultHolder(View view) {
        super(view);
    }
}
