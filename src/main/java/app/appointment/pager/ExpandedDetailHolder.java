/*
 * Holds the views of one expanded detail row in public fields, which the constructor leaves null
 * and the creating code must assign. ExpandToggleListener toggles notesView and descriptionView,
 * and DialogOpenListener stores the fragment it opens in dialogFragment.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import app.appointment.NotificationsFragment;

public final class ExpandedDetailHolder extends RecyclerView.ViewHolder {
    public TextView actionText;
    public Button actionButton;
    public TextView countText;
    public TextView dateText;
    public ExpandableTextView descriptionView;
    public RelativeLayout bottomLayout;
    public View divider;
    public LinearLayout footerLayout;
    public TextView headerTitle;
    public ImageView iconOne;
    public ImageView iconThree;
    public ImageView iconTwo;
    public TextView clientText;
    public TextView nameText;
    public ExpandableTextView notesView;
    public TextView queueText;
    public RelativeLayout expandContainer;
    public TextView serviceText;
    public View separator;
    public TextView statusText;
    public RelativeLayout topLayout;
    /**
     * Null until the first DialogOpenListener click, then overwritten by each later click.
     */
    public NotificationsFragment dialogFragment;
    public TextView timeText;

    public ExpandedDetailHolder(View view) {
        super(view);
    }
}
