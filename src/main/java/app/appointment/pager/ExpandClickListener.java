/*
 * Holds a card holder and a kind fixed at creation. Each click calls toggle() on one of the
 * holder's two ExpandableTextViews, so repeated clicks alternate between its states.
 */
package app.appointment.pager;

import android.view.View;

/**
 * Expands or collapses a text of a search-result card: kind 0 the title, any other kind the queue
 * names.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final SearchResultHolder holder;
    public final int kind;

    public ExpandClickListener(SearchResultHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                holder.titleView.toggle();
                return;
            // Any kind other than 0, such as 1 or 7, takes this branch.
            default:
                holder.queueCountView.toggle();
                return;
        }
    }
}
