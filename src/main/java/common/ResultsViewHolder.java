/*
 * Constructing it stores the holder as the list's tag and registers it for attach events. Each row
 * that attaches while clickListener is set then gets a ResultClickListener built on this holder. A
 * row attached before construction or before clickListener is assigned keeps no click handler
 * until it detaches and attaches again.
 */
package common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.queue.user.R;

import app.appointment.MultiRoleHolder;
import app.appointment.ResultClickListener;

/**
 * Item-click support for a RecyclerView: kept as the list's tag (id item_click_support), it gives
 * every attached row a ResultClickListener that reports to clickListener.
 */
public final class ResultsViewHolder implements RecyclerView.OnChildAttachStateChangeListener {
    public final RecyclerView recyclerView;
    public MultiRoleHolder clickListener;

    public ResultsViewHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (clickListener != null) {
            view.setOnClickListener(new ResultClickListener(this, 1));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
