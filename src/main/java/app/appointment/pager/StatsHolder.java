/*
 * ViewHolder whose three text fields stay null in the constructor and are assigned from outside
 * when a row is bound.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Service row (QueueItemAdapter kind 2): title, value and unit.
 */
public final class StatsHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView valueView;
    public TextView unitView;

    public StatsHolder(View view) {
        super(view);
    }
}
