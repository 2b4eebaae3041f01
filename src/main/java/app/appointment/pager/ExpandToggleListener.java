/*
 * Toggles one expandable text view of an ExpandedDetailHolder on each click. viewType 0 acts on
 * notesView and any other value acts on descriptionView. Each click reads isExpanded() and calls
 * the opposite action, so repeated clicks alternate between expand and collapse.
 */
package app.appointment.pager;

import android.view.View;

import at.blogc.android.views.ExpandableTextView;

public final class ExpandToggleListener implements View.OnClickListener {
    /**
     * Fixed at construction. Only 0 is told apart from every other value.
     */
    public final int viewType;
    public final ExpandedDetailHolder holder;

    public ExpandToggleListener(ExpandedDetailHolder expandedDetailHolder, int type) {
        this.viewType = type;
        this.holder = expandedDetailHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.viewType) {
            case 0:
                ExpandableTextView expandableTextView = this.holder.notesView;
                if (expandableTextView.isExpanded()) {
                    expandableTextView.collapse();
                } else {
                    expandableTextView.expand();
                }
                break;
            default:
                ExpandableTextView expandableTextView2 = this.holder.descriptionView;
                if (expandableTextView2.isExpanded()) {
                    expandableTextView2.collapse();
                } else {
                    expandableTextView2.expand();
                }
                break;
        }
    }
}
