/*
 * Binds a list of DayItem cells and keeps one of them selected and highlighted. selectedPosition
 * starts at 100, which the bind code treats as nothing chosen. The first bound row whose dayNumber
 * equals currentDay becomes the selection. After that, clicks routed through SlotClickListener
 * kind 0 move it, rebind every row and tell the DaySelectedListener. With restrictPast set,
 * binding also greys out and disables days before currentDay in the month of the calendar captured
 * at construction, and it may move the selection onto an enabled day.
 */
package app.appointment.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.DateLabelUtils;
import interfaces.DaySelectedListener;
import com.queue.user.R;
import compat.DrawableLoader;
import font.FontLoader;
import model.DayItem;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarAdapter extends RecyclerView.Adapter {
    public FragmentActivity activity;
    public ArrayList<DayItem> items;
    public boolean firstBind;
    /**
     * When true, past days are disabled and the event dot is always hidden. When false, every day
     * stays enabled and the dot shows DayItem.hasEvents.
     */
    public boolean restrictPast;
    /**
     * One-based month (Calendar.MONTH plus one) taken at construction, compared against
     * DayItem.month.
     */
    public int currentMonth;
    /**
     * Assigned only in the constructor within this class, so every year and month check uses the
     * time the adapter was built.
     */
    public Calendar calendar;
    public int currentDay;
    /**
     * Adapter position of the highlighted cell. Both bind and SlotClickListener read and write it.
     */
    public int selectedPosition;
    public DaySelectedListener selectionListener;

    public CalendarAdapter(FragmentActivity fragmentActivity, ArrayList<DayItem> arrayList, DaySelectedListener queueInfoListener, boolean z, int i) {
        this.selectedPosition = 100;
        Calendar instance = Calendar.getInstance();
        this.calendar = instance;
        instance.get(1);
        this.currentMonth = instance.get(2) + 1;
        instance.get(5);
        this.firstBind = true;
        this.activity = fragmentActivity;
        this.items = arrayList;
        this.restrictPast = z;
        this.selectionListener = queueInfoListener;
        this.currentDay = i;
        System.out.println("#@ checkadaptervalue" + i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.row_calender_item, (ViewGroup) null);
        CalendarViewHolder calendarViewHolder = new CalendarViewHolder(inflate);
        calendarViewHolder.dayView = (TextView) inflate.findViewById(R.id.day_number);
        calendarViewHolder.weekdayView = (TextView) inflate.findViewById(R.id.weekday_label);
        calendarViewHolder.cellLayout = (RelativeLayout) inflate.findViewById(R.id.calender_cellLayout);
        calendarViewHolder.indicatorView = inflate.findViewById(R.id.dot_indicator);
        return calendarViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CalendarViewHolder calendarViewHolder2 = (CalendarViewHolder) viewHolder;
        DayItem dayItem = this.items.get(i);
        // Concatenating with an empty string turns the number into text. An int passed straight to
        // setText would be taken as a string resource id.
        calendarViewHolder2.dayView.setText("" + dayItem.displayDay);
        calendarViewHolder2.weekdayView.setText(dayItem.weekday);
        PrintStream printStream2 = System.out;
        printStream2.println("#@ All monthes : " + dayItem.month + ", " + dayItem.year);
        int i2 = dayItem.dayNumber;
        int i3 = this.currentDay;
        // Selects the row for currentDay only once. Example: currentDay is 15 and the row at
        // position 14 has dayNumber 15, so selectedPosition becomes 14 and firstBind turns false.
        // A later row with dayNumber 15 in another month is not selected.
        if (i2 == i3 && this.firstBind) {
            this.selectedPosition = i;
            this.firstBind = false;
        }
        if (this.restrictPast) {
            Context context = this.activity;
            // The check uses the calendar's year and month with currentDay, not the row's own
            // date. The dot is made INVISIBLE, so it keeps its space.
            if (!DateLabelUtils.isDateTodayOrLater(this.calendar.get(1), this.calendar.get(2), this.currentDay)) {
                calendarViewHolder2.cellLayout.setEnabled(false);
                calendarViewHolder2.cellLayout.setClickable(false);
                calendarViewHolder2.dayView.setTextColor(context.getResources().getColor(R.color.gray_E5E6EB));
                calendarViewHolder2.weekdayView.setTextColor(context.getResources().getColor(R.color.gray_E5E6EB));
                calendarViewHolder2.indicatorView.setVisibility(View.INVISIBLE);
            } else {
                calendarViewHolder2.cellLayout.setEnabled(true);
                calendarViewHolder2.cellLayout.setClickable(true);
                calendarViewHolder2.indicatorView.setVisibility(View.INVISIBLE);
            }
        } else if (dayItem.hasEvents) {
            calendarViewHolder2.indicatorView.setVisibility(View.VISIBLE);
        } else {
            calendarViewHolder2.indicatorView.setVisibility(View.INVISIBLE);
        }
        // Correction step that runs on every bind while restrictPast is set and a selection
        // exists. The listener is told each time the selection moves.
        if (this.restrictPast && this.selectedPosition != 100) {
            printStream2.println("@@@@ Month days : " + this.items.size());
            // Handles a selection of 30 in a list of at most 30 rows. Index 30 has no row there,
            // since a 30-item list ends at 29. The selection moves to the last row whose dayNumber
            // is 30; if no row has that dayNumber, it stays at 30.
            if (this.selectedPosition == 30 && this.items.size() < 31) {
                for (int i4 = 0; i4 < this.items.size(); i4++) {
                    if (this.items.get(i4).dayNumber == 30) {
                        this.selectedPosition = i4;
                        System.out.println("monthInDayList : " + this.items.size());
                        this.selectionListener.onPositionSelected(i4);
                    }
                }
            } else {
                // Otherwise, a selected day earlier than currentDay in the current month moves to
                // the last row whose dayNumber equals currentDay. For example, a selected day 10
                // with currentDay 15 moves to the row for 15. An out-of-range selectedPosition
                // throws here and is caught, which leaves the selection unchanged.
                try {
                    if (this.items.get(this.selectedPosition).dayNumber < i3 && this.items.get(this.selectedPosition).month == this.currentMonth) {
                        PrintStream printStream3 = System.out;
                        StringBuilder append = new StringBuilder("#@ selectedPosition :1 ").append(this.items.get(this.selectedPosition).dayNumber).append(" Currentday ").append(i3).append(" monthInDayList ");
                        printStream3.println(append.append(this.items.get(this.selectedPosition).month).toString());
                        for (int i5 = 0; i5 < this.items.size(); i5++) {
                            if (this.items.get(i5).dayNumber == i3) {
                                this.selectedPosition = i5;
                                System.out.println("monthInDayList :else " + this.items.size());
                                this.selectionListener.onPositionSelected(i5);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        // With restrictPast, the selected cell is highlighted only if the steps above left it
        // enabled. A disabled selected cell keeps its grey look.
        if (this.selectedPosition == i) {
            if (this.restrictPast) {
                if (calendarViewHolder2.cellLayout.isEnabled()) {
                    calendarViewHolder2.cellLayout.setBackground(DrawableLoader.getDrawable(this.activity, R.drawable.dashboard_newtab_bg));
                    calendarViewHolder2.cellLayout.setElevation(4.0f);
                    calendarViewHolder2.dayView.setTextColor(this.activity.getResources().getColor(R.color.blue_deep_new));
                    calendarViewHolder2.weekdayView.setTextColor(this.activity.getResources().getColor(R.color.blue_deep_new));
                    calendarViewHolder2.dayView.setTypeface(FontLoader.getFont(this.activity, R.font.poppins_bold));
                }
            } else {
                calendarViewHolder2.cellLayout.setBackground(DrawableLoader.getDrawable(this.activity, R.drawable.dashboard_newtab_bg));
                calendarViewHolder2.cellLayout.setElevation(4.0f);
                calendarViewHolder2.dayView.setTextColor(this.activity.getResources().getColor(R.color.blue_deep_new));
                calendarViewHolder2.weekdayView.setTextColor(this.activity.getResources().getColor(R.color.blue_deep_new));
                calendarViewHolder2.dayView.setTypeface(FontLoader.getFont(this.activity, R.font.poppins_bold));
            }
        } else {
            // Holders are recycled, so an unselected cell must clear any background, elevation and
            // bold font left over from a previously selected position.
            calendarViewHolder2.cellLayout.setBackgroundColor(0);
            calendarViewHolder2.cellLayout.setElevation(0.0f);
            calendarViewHolder2.dayView.setTypeface(FontLoader.getFont(this.activity, R.font.poppins_medium));
            if (this.restrictPast) {
                // DayItem.month is one-based, hence the minus one before comparing it with
                // Calendar.MONTH. Example in March (MONTH 2) with currentDay 15: a row for March
                // 10 of the same year is disabled and grey, while March 20 or any April day is
                // enabled.
                if (i2 >= i3 || dayItem.month - 1 != this.calendar.get(2) || dayItem.year > this.calendar.get(1)) {
                    calendarViewHolder2.cellLayout.setEnabled(true);
                    calendarViewHolder2.cellLayout.setClickable(true);
                    calendarViewHolder2.dayView.setTextColor(this.activity.getResources().getColor(R.color.black_font));
                    calendarViewHolder2.weekdayView.setTextColor(this.activity.getResources().getColor(R.color.black_font));
                    calendarViewHolder2.dayView.setTypeface(FontLoader.getFont(this.activity, R.font.poppins_medium));
                } else {
                    calendarViewHolder2.dayView.setTextColor(this.activity.getResources().getColor(R.color.gray_E5E6EB));
                    calendarViewHolder2.weekdayView.setTextColor(this.activity.getResources().getColor(R.color.gray_E5E6EB));
                    calendarViewHolder2.cellLayout.setEnabled(false);
                    calendarViewHolder2.cellLayout.setClickable(false);
                }
            } else {
                calendarViewHolder2.dayView.setTextColor(this.activity.getResources().getColor(R.color.black_font));
                calendarViewHolder2.weekdayView.setTextColor(this.activity.getResources().getColor(R.color.black_font));
                calendarViewHolder2.dayView.setTypeface(FontLoader.getFont(this.activity, R.font.poppins_medium));
            }
        }
        // Each bind creates a new listener that carries this position and holder, so a recycled
        // holder always reports the row it currently shows.
        calendarViewHolder2.cellLayout.setOnClickListener(new SlotClickListener(this, i, calendarViewHolder2, 0));
    }

    /**
     * Leaves every field at its default: items is null and selectedPosition is 0, not the 100
     * sentinel, until they are assigned.
     */
    public CalendarAdapter() {
    }
}
