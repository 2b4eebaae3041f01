/*
 * Grid adapter over SlotItem rows. getView reuses or inflates a cell, shows the slot's appointAt
 * text, colours the cell by state and attaches a new SlotClickListener. Selection wins over the
 * flag, so a slot that is both selected and flagged shows the selected colours.
 */
package app.appointment.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.queue.user.R;
import com.queue.user.activityes.JoinQueueActivity;

import app.queue.handlers.QueueResponseHandler;
import model.SlotItem;

import java.util.ArrayList;

/**
 * The slot grid of JoinQueueActivity. Each slot shows its time and is picked through
 * SlotClickListener, which reaches the activity through handler; a booked slot (flagged) is greyed
 * out and the selected one is highlighted.
 */
public final class SlotAdapter extends BaseAdapter {
    public final ArrayList<SlotItem> items;
    public final JoinQueueActivity activity;
    // QueueResponseHandler kind 18, whose target is the activity.
    public final QueueResponseHandler handler;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show up after
     * notifyDataSetChanged.
     */
    public SlotAdapter(ArrayList items, JoinQueueActivity activity, QueueResponseHandler handler, boolean dayBlocked) {
        this.items = items;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a slot when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; every branch below sets both the background and the
        // text colour, so nothing carries over from the slot it showed before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_slot_grid, parent, false);
        TextView timeView = view.findViewById(R.id.slot_time_view);
        SlotItem slot = items.get(position);
        timeView.setText(slot.appointAt);
        // For example, selected 1 with flagged true gives the selected colours, and selected 0
        // with flagged false gives the free ones.
        if (slot.selected == 1) {
            timeView.setBackgroundResource(R.color.scr_slot_selected);
            timeView.setTextColor(activity.getResources().getColor(R.color.scr_slot_selected_text));
        } else if (slot.flagged) {
            timeView.setBackgroundResource(R.color.scr_slot_booked);
            timeView.setTextColor(activity.getResources().getColor(R.color.scr_slot_booked_text));
        } else {
            timeView.setBackgroundResource(R.color.scr_slot_free);
            timeView.setTextColor(activity.getResources().getColor(R.color.scr_slot_free_text));
        }
        // A booked slot can still be picked; SlotClickListener then shows the delay message.
        view.setOnClickListener(new SlotClickListener(this, position, slot, 1));
        return view;
    }
}
