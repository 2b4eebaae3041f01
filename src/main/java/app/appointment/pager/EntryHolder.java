/*
 * Holds the four text views of one opening-hours row, which QueueItemAdapter looks up and assigns
 * after construction.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EntryHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView note;
    public TextView status;
    public TextView title;

    public EntryHolder(View view) {
        super(view);
    }
}
