/*
 * Holds one FAQ row's views: the question title, the answer text inside its collapsible container,
 * the bookmark icon and the clickable root. FaqAdapter assigns them after inflating.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FaqViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public TextView detailView;
    public ImageView iconView;
    public ConstraintLayout rootLayout;
    public TextView titleView;

    public FaqViewHolder(View view) {
        super(view);
    }
}
