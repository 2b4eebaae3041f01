/*
 * Routes a click either to a calendar day cell or to a queue time slot, chosen by kind. Kind 0
 * moves CalendarAdapter's selection to the clicked position and tells its listener. Other kinds
 * make the clicked slot the only selected entry in JoinQueueActivity's serviceList and store its
 * id and appointAt on the activity. They also show a toast for a flagged slot and refresh the slot
 * list.
 */
package app.appointment.pager;

import android.view.View;

import app.misc.DateLabelUtils;
import com.queue.user.R;
import com.queue.user.activityes.JoinQueueActivity;
import config.AppConstants;
import model.SlotItem;
import app.queue.handlers.QueueResponseHandler;

import java.util.ArrayList;

/**
 * For kind 0, owner is a CalendarAdapter and item is a CalendarViewHolder. For any other kind,
 * owner is a SlotAdapter and item is a SlotItem.
 */
public final class SlotClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;
    public final Object item;

    public SlotClickListener(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.position = i;
        this.item = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CalendarAdapter calendarAdapter = (CalendarAdapter) this.owner;
                calendarAdapter.selectedPosition = this.position;
                // notifyDataSetChanged only schedules the rebind. The clicked cell is therefore
                // recoloured at once, then styled again when onBindViewHolder runs.
                calendarAdapter.notifyDataSetChanged();
                ((CalendarViewHolder) this.item).dayView.setTextColor(calendarAdapter.activity.getResources().getColor(R.color.blue_deep_new));
                ((CalendarViewHolder) this.item).weekdayView.setTextColor(calendarAdapter.activity.getResources().getColor(R.color.blue_deep_new));
                calendarAdapter.selectionListener.onPositionSelected(this.position);
                return;
            default:
                QueueResponseHandler queueResponseHandler = ((SlotAdapter) this.owner).handler;
                int i = ((SlotItem) this.item).id;
                JoinQueueActivity joinQueueActivity = (JoinQueueActivity) queueResponseHandler.target;
                joinQueueActivity.getClass();
                int i2 = joinQueueActivity.selectedDayIndex;
                ArrayList<SlotItem> arrayList = joinQueueActivity.serviceList;
                // A selectedDayIndex of -1 means no slot has been picked yet. Example: with a
                // previous index of 2, a click at 5 sets serviceList[2].selected to 0,
                // serviceList[5].selected to 1 and selectedDayIndex to 5.
                if (i2 != -1) {
                    arrayList.get(i2).selected = 0;
                }
                System.out.println("#@JSlottedButtonList  : " + arrayList.get(this.position).flagged + joinQueueActivity.pendingTitle + arrayList.get(this.position).detail);
                // A flagged slot is still selected. The toast adds the label for pendingTitle
                // followed by the slot's detail.
                if (arrayList.get(this.position).flagged) {
                    JoinQueueActivity joinQueueActivity2 = joinQueueActivity.self;
                    String str = joinQueueActivity.pendingTitle;
                    int i3 = AppConstants.languageId;
                    String.valueOf(1);
                    DateLabelUtils.showToast(3, joinQueueActivity2, DateLabelUtils.getLabelName(joinQueueActivity2, str) + " " + arrayList.get(this.position).detail);
                }
                // The id comes from the SlotItem given at construction, while appointAt and the
                // selected flag come from serviceList at position, so both must describe the same
                // slot.
                joinQueueActivity.slotId = i;
                joinQueueActivity.visibleAppoAt = arrayList.get(this.position).appointAt;
                arrayList.get(this.position).selected = 1;
                joinQueueActivity.selectedDayIndex = this.position;
                joinQueueActivity.slotListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
