/*
 * Handles clicks for one of two owners, chosen by kind. Kind 0 expects a SearchFragment and opens
 * the location search screen with no transition animation. Any other kind expects a
 * ResultsViewHolder and opens the join-queue screen for the tapped row. For a row, the adapter
 * position is read from the holder's RecyclerView and used to index
 * VendorQueueFragment.queueItems, reached through the holder's clickListener target chain. An
 * owner of the wrong type for its kind fails with a ClassCastException.
 */
package app.appointment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.queue.user.activityes.JoinQueueActivity;
import com.queue.user.activityes.SearchLocationActivity;

import app.handlers.CallbackDispatcher;
import common.BaseClickListener;
import common.ResultsViewHolder;

public final class ResultClickListener extends BaseClickListener {
    public final int kind;
    public final Object owner;

    /**
     * obj must match kind: a SearchFragment for 0, a ResultsViewHolder for any other value.
     */
    public ResultClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void onPrepareClick(View v) {
        switch (kind) {
            case 0:
                return;
            default:
                final ResultsViewHolder holder = (ResultsViewHolder) owner;
                if (holder.clickListener != null) {
                    RecyclerView.ViewHolder vh = holder.recyclerView.getChildViewHolder(v);
                    vh.getAdapterPosition();
                }
        }

    }

    @Override
    public void onItemClick(final View v) {

        switch (kind) {
            case 0:
                SearchFragment fragment = (SearchFragment) owner;

                Intent locationActivity = new Intent(fragment.getActivity(), SearchLocationActivity.class);
                fragment.startActivity(locationActivity);
                // Passing 0, 0 turns off the enter and exit animations.
                fragment.getActivity().overridePendingTransition(0, 0);
                return;
            default:
                final ResultsViewHolder holder = (ResultsViewHolder) owner;
                if (holder.clickListener != null) {
                    // getChildViewHolder requires v to be a direct child of holder.recyclerView.
                    final RecyclerView.ViewHolder vh = holder.recyclerView.getChildViewHolder(v);
                    final MultiRoleHolder handler = holder.clickListener;
                    final int clickPosition = vh.getAdapterPosition();
                    // -1 while the list is being refreshed: the row is no longer bound to an item.
                    if (clickPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    try {
                        if (SystemClock.elapsedRealtime() < 500) {
                            return;
                        }
                        long reTime = SystemClock.elapsedRealtime();

                    } catch (Exception e) {

                    }

                    // Open the join queue screen for the clicked item

                    Intent intent = new Intent(((VendorQueueFragment) ((CallbackDispatcher) handler.target).target).getActivity(), JoinQueueActivity.class);

                    // The row position indexes queueItems directly, so the list must hold the same
                    // items in the same order as the adapter. For example, tapping the third row
                    // sends queueItems.get(2).id and its queueType.
                    intent.putExtra("ID", ((VendorQueueFragment) ((CallbackDispatcher) handler.target).target).queueItems.get(clickPosition).id);
                    intent.putExtra("QUEUE_TYPE", ((VendorQueueFragment) ((CallbackDispatcher) handler.target).target).queueItems.get(clickPosition).queueType);
                    ((VendorQueueFragment) ((CallbackDispatcher) handler.target).target).startActivity(intent);
                    ((VendorQueueFragment) ((CallbackDispatcher) handler.target).target).getActivity().overridePendingTransition(0, 0);
                }

                return;
        }
    }
}
