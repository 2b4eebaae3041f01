/*
 * Holds the four views of one calendar day cell. CalendarAdapter assigns them right after
 * inflating the row, and they are null before that.
 */
package app.appointment.pager;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CalendarViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout cellLayout;
    public TextView dayView;
    public View indicatorView;
    public TextView weekdayView;

    public CalendarViewHolder(View view) {
        super(view);
    }
}
