/*
 * Drives a screen where a user picks a day and then a service or slot, and joins a vendor's queue.
 * onCreate reads the queue id and type from the starting intent, builds the current month's days
 * into dayList, shows them in a horizontal strip and asks the server for the queue's details.
 * Tapping a day or changing the month updates the shared monthIndex, year, dayOfMonth and
 * dayOfWeekId, then sends a new details request for that date. The join button checks the service,
 * slot and person count against those fields before posting a JSON join request. buildDayList must
 * run before populateCalendar, because populateCalendar clamps the day to dayList's size.
 */
package com.queue.user.activityes;

import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;

import app.misc.DateLabelUtils;

import app.appointment.pager.SlotAdapter;
import app.appointment.pager.OptionAdapter;
import app.appointment.pager.CalendarAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import com.queue.user.R;
import com.queue.user.utils.MyGridView;

import interfaces.DaySelectedListener;
import interfaces.NotifyMeListener;

import model.DayItem;

import base.AlertParams;
import dialogs.AlertBuilder;
import base.BaseActivity;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import handlers.MultiHandler;
import app.ui.listeners.JoinQueueDialogListener;
import app.ui.listeners.JoinQueueClickListener;
import app.ui.listeners.ItemSelectedListener;

import app.queue.handlers.QueueResponseHandler;
import app.handlers.CallbackDispatcher;
import controllers.AppointmentController;
import app.appointment.MasterReasonFragment;

import app.utils.AppUtils;
import config.AppConstants;

public class JoinQueueActivity extends BaseActivity implements DaySelectedListener, View.OnClickListener, NotifyMeListener {

    public RecyclerView daysRecycler;
    public TextView monthYearLabel;
    public RelativeLayout closeButton, joinButton, slotContainer, serviceContainer, notifyContainer;
    public String pendingTitle, dayKey;
    public Spinner slotSpinner;
    /**
     * personsBefore ("2") and notifyMinutes (3, below) are the values sent with a join until
     * submitReason replaces them.
     */
    public String selectedDate, personsBefore = "2", queueType;
    /**
     * monthIndex is 0-based, as Calendar.MONTH is; every date string adds 1 to it. serviceId and
     * slotId start at -1, meaning nothing is picked yet.
     */
    public int vendorQueueId, pendingCount, notifyMinutes = 3, serviceId, slotId, userId, maxPersons, dayOfMonth, year, monthIndex;
    public OptionAdapter slotAdapter;

    public int dayOfWeekId;
    public String monthName;
    public ImageView prevMonthButton, nextMonthButton;
    public TextView todayScheduleLabel, descriptionText, slotLabel, titleLabel, expectedAtLabel, queueInfoText, pickServiceLabel, minLabel, personsLabel, timeLabel, joinButtonLabel, notifyLabel, backLabel, avgTimeLabel, youWillBeLabel, statusLabel;
    public EditText personsInput;
    public TextView vendorNameLabel, readMoreButton, infoLabel, waitInfoText;
    public ExpandableTextView vendorDescription, serviceDescription;
    public View overlayView;
    public MyGridView timeGrid;
    /**
     * When businessInactive is true, a day tap still fetches details but also shows a notice. The
     * join button shows only that notice and sends no request.
     */
    public boolean dayBlocked, pendingFlag1, scheduleLoaded, businessInactive;
    public int selectedDayIndex, selectedSlotIndex;
    /**
     * Taken once when the activity is constructed, and used from then on as "today" when comparing
     * the shown month, year and day.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final int todayDay;
    public final JoinQueueActivity self = this;
    /**
     * Holds DayItem objects. The same list instance is given to the day-strip adapters, and
     * buildDayList clears and refills it in place.
     */
    public final ArrayList dayList = new ArrayList();
    public final ArrayList serviceList;
    public final ArrayList slotList;
    /**
     * Only this array's length of 12 is used, as a loop bound. Displayed month names come from
     * DateLabelUtils.monthName instead.
     */
    public final String[] monthNames;
    /**
     * Pattern for parsing the month label text back into a Calendar when the user moves between
     * months.
     */
    public final String dateFormatPattern;
    /**
     * Compared as "HH:mm" text with the current clock time when joining a type "1" queue. It is
     * also sent as VisibleAppoAt.
     */
    public String visibleAppoAt;
    public SlotAdapter slotListAdapter;
    public DateLabelUtils dateHelper, dayCodeHelper;
    public final DateLabelUtils urlHelper;
    public final ArrayList personList;
    public final MultiHandler joinCallback;
    public final QueueResponseHandler serviceCallback;
    public final CallbackDispatcher queueDetailsCallback;
    public final AppointmentController dayDetailsCallback;
    public final CallbackHandler serviceDetailsCallback;
    public String selectedDateValue, selectedDateText;
    public boolean joinEnabled;
    public RelativeLayout notifyLayout, rootLayout;
    /**
     * Value of -1 that serviceId, slotId and selectedDayIndex use for "no selection".
     */
    public final int noSelection;


    /**
     * Starts the screen on today's month, year and day, all taken from the calendar field.
     * todayDay comes from a second Calendar made at the same moment. Each callback object is bound
     * to this activity with its own integer argument. Those objects are handed to the network
     * calls, so responses come back through them.
     */
    public JoinQueueActivity() {
        Calendar calendar = Calendar.getInstance();

        monthName = "";
        calendar.get(Calendar.YEAR);
        calendar.get(Calendar.MONTH);
        this.todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        this.monthIndex = this.calendar.get(Calendar.MONTH);
        this.selectedDate = "";
        this.year = this.calendar.get(Calendar.YEAR);
        this.dayOfMonth = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.dateFormatPattern = "MMMM yyyy";
        this.serviceId = -1;
        this.slotId = -1;
        this.joinEnabled = false;
        this.selectedSlotIndex = -1;
        this.selectedDayIndex = -1;
        this.visibleAppoAt = "";
        this.serviceList = new ArrayList();
        this.slotList = new ArrayList();
        this.monthNames = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        this.dayCodeHelper = new DateLabelUtils(10);
        this.personList = new ArrayList();
        this.urlHelper = new DateLabelUtils(10);
        this.selectedDateValue = "";
        this.noSelection = -1;
        this.joinCallback = new MultiHandler(this, 17);
        this.serviceCallback = new QueueResponseHandler(this, 18);
        this.queueDetailsCallback = new CallbackDispatcher(this, 16);
        this.dayDetailsCallback = new AppointmentController(this, 16);
        this.serviceDetailsCallback = new CallbackHandler(this, 13);
    }

    /**
     * Makes localeCode the JVM default locale and applies it to the base context's resources.
     * Strings resolved after this call use that language.
     */
    public static void setAppLocale(JoinQueueActivity c, String localeCode) {
        Locale locale = new Locale(localeCode);
        Configuration configuration = new Configuration(c.getResources().getConfiguration());
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        c.getBaseContext().getResources().updateConfiguration(configuration, c.getBaseContext().getResources().getDisplayMetrics());


        System.out.println("#@ Language name1 : " + Locale.getDefault().getDisplayLanguage());
    }

    /**
     * Called by the day strip with an index into dayList. It stores that item's day number in
     * dayOfMonth and recomputes dayOfWeekId from it. It then requests the queue details for the
     * resulting date, which responses handle through dayDetailsCallback.
     */
    @Override
    public final void onPositionSelected(int position) {

        JoinQueueActivity activity = self;
        dayBlocked = false;
        int day = ((DayItem) dayList.get(position)).day;
        dayOfMonth = day;
        selectedDayIndex = -1;
        // Converts the 0-based month to 1-based for the "m-d-y" text. For example, monthIndex 4
        // with day 9 gives "5-9-" followed by the year.
        int i2 = this.monthIndex + 1;
        computeDayOfWeek();
        String formattedDate;
        Calendar cal = calendar;

        // This checks today's day of the month within the shown month and year. If that is not
        // today or later, the request uses today's day number instead of the tapped one.
        if (!DateLabelUtils.isDateTodayOrLater(this.year, monthIndex, cal.get(Calendar.DAY_OF_MONTH))) {

            formattedDate = (i2 + "-" + cal.get(Calendar.DAY_OF_MONTH) + "-" + this.year);
        } else {
            formattedDate = (i2 + "-" + this.dayOfMonth + "-" + this.year);
        }
        // Both the value and the display text receive the same date string, and the later join
        // uses dayOfMonth rather than this string.
        selectedDateValue = formattedDate;
        selectedDateText = formattedDate;

        // The query carries the current serviceId and the dayOfWeekId just computed. Until a
        // service is chosen, serviceId is still -1 here.
        String urls = "https://api.service.example/user/GetVendorQueueDetails?VendorQueueId=" + this.vendorQueueId + "&ServiceId=" + this.serviceId + "&DayId=" + this.dayOfWeekId + "&Date=" + DateLabelUtils.normalizeDate(formattedDate) + "&UserId=" + this.userId;

        AppUtils.printLine("#@ On Day click URL : ", urls, System.out);

        try {
            new CallbackHandler(17).fetchUrl(activity, dayDetailsCallback, urls);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        // This is checked after the request has been sent, so it uses whatever value the flag
        // already holds.
        if (businessInactive) {
            AlertBuilder builder = new AlertBuilder(this);
            String message = DateLabelUtils.lookupLabel(213, activity, "Sorry, this business is not active here anymore");
            AlertParams params = (AlertParams) builder.params;
            params.message = message;
            params.cancelable = true;
            builder.setPositiveButton(DateLabelUtils.lookupLabel(331, activity, "OK"), new JoinQueueDialogListener(this, 2));
            Dialog dialog = builder.create();
            dialog.show();
            // This runs after create, so the shown dialog cannot be dismissed by back or an
            // outside tap, whatever params.cancelable said.
            dialog.setCancelable(false);
        }
    }

    /**
     * NotifyMeListener callback. It stores the notify minutes and persons-before count that
     * submitJoinQueue sends as NotiId and PersonBefore, and echoes them in the info text.
     */
    @Override
    public final void submitReason(String waitMin, int notifyMin, String personsBefore) {
        notifyMinutes = notifyMin;
        this.personsBefore = personsBefore;
        // With the fallback labels, waitMin "10" and personsBefore "2" give "10 min before, 2
        // persons before me". The spaces around "min before" come from the label itself.
        waitInfoText.setText(new StringBuilder(waitMin)
                .append(DateLabelUtils.lookupLabel(262, self, " min before"))
                .append(", ")
                .append(personsBefore)
                .append(" ")
                .append(DateLabelUtils.lookupLabel(263, self, "persons before me"))
                .toString());
    }

    /**
     * Rebuilds the day strip for the month just loaded into dayList and clamps dayOfMonth to that
     * month's length. It then requests the queue details for the clamped date, which responses
     * handle through serviceDetailsCallback.
     */
    public final void populateCalendar() {


        // Despite its name, this holds the 1-based month number used in the date text, not an
        // adapter position.
        int adapterPos = this.monthIndex + 1;

        int dayCount = dayList.size();
        int day;
        String formatted;
        // Day requested for the shown month; a day past its end is pulled back to its last day
        if (dayCount == 30 && dayOfMonth == 31 && adapterPos != 2) {
            formatted = (adapterPos + "-30-" + year);
            day = 30;
        } else if (dayOfMonth <= dayCount) {
            formatted = (adapterPos + "-" + dayOfMonth + "-" + year);
            day = dayOfMonth;
        } else {
            day = dayCount;
            formatted = (adapterPos + "-" + dayCount + "-" + year);
        }
        // The join and the DayId below use this day too.
        dayOfMonth = day;
        // This must follow the clamp so that dayOfWeekId matches the day actually requested.
        this.computeDayOfWeek();
        selectedDateValue = formatted;

        JoinQueueActivity ctx = self;

        // A new adapter with this selected day is installed for the new month's days.
        daysRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The clamped day is passed to the adapter as its selected day. The true argument is the
        // same one onCreate sets as restrictPast.
        daysRecycler.setAdapter(new CalendarAdapter(ctx, dayList, this, true, day));
        scrollToToday();


        PrintStream out = System.out;
        String a = "#@ Current Date ";
        String b = formatted;
        AppUtils.printLine(a, b, out);

        try {

            // The same query as a day tap builds, with the clamped date. Any exception while
            // building it or from normalizeDate is caught by the outer try.
            String url = "https://api.service.example/user/GetVendorQueueDetails?VendorQueueId=" + this.vendorQueueId + "&ServiceId=" + this.serviceId + "&DayId=" + this.dayOfWeekId + "&Date=" + DateLabelUtils.normalizeDate(formatted) + "&UserId=" + this.userId;
            out.println("#@ On Service click URL : " + url);
            try {
                CallbackHandler fetch = new CallbackHandler(17);
                fetch.fetchUrl(ctx, serviceDetailsCallback, url);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Derives dayOfWeekId, from 1 for Monday to 7 for Sunday, from monthIndex, dayOfMonth and
     * year. Callers must set those fields first. onPositionSelected, populateCalendar and onCreate
     * each do so before calling it.
     */
    public final void computeDayOfWeek() {
        int x = this.monthIndex + 1;
        int d = this.dayOfMonth;

        // This text puts the day first ("9-5-" plus the year for the 9th of May). The request
        // strings elsewhere put the month first.
        String currentDate = d + "-" + x + "-" + this.year;

        String day = "";
        String parseCurrentDate1 = DateLabelUtils.dayOfWeek(currentDate);
        System.out.println("#@ Current Day Id : " + currentDate + " , " + parseCurrentDate1);
        // Keeps only the first three characters of the weekday text, so the result of dayOfWeek
        // must be at least three characters long or charAt throws.
        for (int i = 0; i < 3; i++) {
            day = new StringBuilder(day).append(parseCurrentDate1.charAt(i)).toString();
        }
        // Only the exact English prefixes "Mon" to "Sun" match. Any other prefix leaves
        // dayOfWeekId at 0, and that 0 is then sent as DayId.
        switch (day) {
            case "Mon":
                this.dayOfWeekId = 1;
                break;
            case "Tue":
                this.dayOfWeekId = 2;
                break;
            case "Wed":
                this.dayOfWeekId = 3;
                break;
            case "Thu":
                this.dayOfWeekId = 4;
                break;
            case "Fri":
                this.dayOfWeekId = 5;
                break;
            case "Sat":
                this.dayOfWeekId = 6;
                break;
            case "Sun":
                this.dayOfWeekId = 7;
                break;
            default:
                this.dayOfWeekId = 0;
                break;
        }
        System.out.println("#@ Current Day Id : " + this.dayOfWeekId);
    }

    /**
     * Validates the form and posts the join request. It sends nothing, and makes the join button
     * clickable again, when no service is picked, when the person count exceeds maxPersons, or
     * when a non-type-"2" queue has no slot.
     */
    public final void submitJoinQueue() {
        // 0 is the picker's prompt row and -1 no pick yet; a slot queue shows no service picker
        // and sends -1.
        if (serviceId != 0 && (serviceId != noSelection || queueType.equals("1"))) {
            // An empty or blank field counts as 0 persons, so it always passes the maxPersons
            // check.
            long personCount = TextUtils.isEmpty(personsInput.getText().toString().trim()) ? 0 : Long.parseLong(personsInput.getText().toString().trim());
            // Example: with maxPersons 4 and "5" typed, the toast ends in ": 4" and no request is
            // sent.
            if (personCount > maxPersons && !TextUtils.isEmpty(personsInput.getText().toString().trim())) {
                DateLabelUtils.showToast(1, self, DateLabelUtils.lookupLabel(291, self, getString(R.string.seats_available)) + " : " + maxPersons);
                joinButton.setClickable(true);
            } else {
                // A type "2" queue may join without a slot, and then sends an empty string as its
                // slot entry.
                if (slotId != -1 || queueType.equals("2")) {
                    try {
                        JSONObject body = new JSONObject();
                        JSONObject userJoinQueue = new JSONObject();
                        // The appointment date is built from the month, day and year fields in
                        // "m-d-y" order. It matches the date requested for the selected day in
                        // most cases.
                        userJoinQueue.put("AppoDateTime", (this.monthIndex + 1) + "-" + this.dayOfMonth + "-" + this.year);
                        userJoinQueue.put("VendorQueueId", this.vendorQueueId);
                        userJoinQueue.put("UserId", this.userId);
                        userJoinQueue.put("ServiceId", this.serviceId);
                        // This passes the field's Editable object itself rather than its trimmed
                        // string.
                        userJoinQueue.put("PersonWithMe", this.personsInput.getText());
                        JSONArray serviceIdArray = new JSONArray();

                        // SlotId is always a one-element array: "" when no slot is picked,
                        // otherwise the slotId number.
                        if (slotId == -1) {
                            serviceIdArray.put("");
                        } else {
                            serviceIdArray.put(slotId);
                        }
                        body.put("UserJoinQueue", userJoinQueue);
                        body.put("SlotId", serviceIdArray);
                        // notifyMinutes and personsBefore keep their constructor defaults (3 and
                        // "2") until submitReason replaces them.
                        body.put("NotiId", notifyMinutes);
                        body.put("PersonBefore", personsBefore);
                        body.put("VisibleAppoAt", visibleAppoAt);
                        System.out.println("#@ Join requet body : " + body);
                        System.out.println("#@ Join URl : https://api.service.example/User/UserJoinQueue");
                        // The response is handled by joinCallback. Any JSONException while
                        // building the body is only printed, and the join button then stays
                        // unclickable until onResume.
                        new CallbackDispatcher(22, false).sendRequest(self, joinCallback, body, "https://api.service.example/User/UserJoinQueue");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    DateLabelUtils.showToast(3, self, DateLabelUtils.lookupLabel(105, self, getString(R.string.pick_slot)));
                    joinButton.setClickable(true);
                }
            }
        } else {
            DateLabelUtils.showToast(3, self, DateLabelUtils.lookupLabel(130, self, getString(R.string.pick_service)));
            joinButton.setClickable(true);
        }
    }

    /**
     * Scrolls the strip so that the item whose day number equals today's sits five positions in
     * from the start. Only the day number is compared, so in another month it scrolls to the same
     * day number. If that month is too short to contain it, nothing scrolls.
     */
    public final void scrollToToday() {
        for (int i = 0; i < dayList.size(); i++) {
            int day = ((DayItem) dayList.get(i)).day;
            if (todayDay == day) {
                daysRecycler.scrollToPosition(i - 5);
            }
        }
    }

    /**
     * Passing 0 for both animations closes the screen with no transition.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Single click handler registered for the month arrows, close, join, notify, read-more and
     * both expandable descriptions in onCreate. It branches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.vendor_description_tv) {
            if (vendorDescription.isExpanded()) vendorDescription.collapse();
            else vendorDescription.expand();

        } else if (v.getId() == R.id.service_info_description_view) {
            if (serviceDescription.isExpanded()) serviceDescription.collapse();
            else serviceDescription.expand();

        } else if (v.getId() == R.id.prev_month_iv) {
            // mName becomes the localized name of today's month and is compared with the shown
            // monthName below.
            Calendar c = calendar;
            int month = c.get(Calendar.MONTH);

            String mName = "";
            String[] monthNames = this.monthNames;
            for (int i = 0; i < monthNames.length; i++) {
                if (month == i) {
                    mName = DateLabelUtils.monthName(i);
                }
            }
            String selectedMonth = monthYearLabel.getText().toString();

            // Going back is allowed only while the shown month or year differs from today's.
            // Reaching today's month disables the back arrow instead, so months before the current
            // one are never shown.
            if (!mName.equals(monthName) || year != c.get(Calendar.YEAR)) {
                prevMonthButton.setEnabled(true);
                dayList.clear();
                selectedDayIndex = noSelection;
                // The current label, for example "May" plus the year, is parsed with the default
                // locale. If parsing fails, monthIndex and monthName keep their old values.
                DateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);
                Date date;
                try {
                    date = dateFormat.parse(selectedMonth);
                    Calendar _calendar = Calendar.getInstance();

                    _calendar.setTime(date);
                    int currentMonthName = _calendar.get(Calendar.MONTH);
                    int previousMonth = currentMonthName - 1;
                    System.out.println("Day Of Week PRevious" + previousMonth);
                    // Wraps January (0) to December: 0 - 1 = -1 becomes 0 + 11 = 11.
                    if (previousMonth < 0) {
                        previousMonth = currentMonthName + 11;
                    }
                    monthIndex = previousMonth;
                    monthName = DateLabelUtils.monthName(previousMonth);
                    System.out.println("Day PRevious" + monthName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stepping back into December means crossing a year boundary, so the year drops by
                // one. This is detected by comparing the month name.
                if (monthName.equals(DateLabelUtils.monthName(11))) {
                    year -= 1;
                }
                monthYearLabel.setText(monthName + " " + year);
                // buildDayList must run before populateCalendar, which clamps the day using the
                // new list's size.
                buildDayList();
                populateCalendar();
                scrollToToday();
            } else {
                prevMonthButton.setEnabled(false);
            }
        } else if (v.getId() == R.id.next_month_iv) {
            // Moving forward is never limited, so the back arrow is re-enabled on every forward
            // step.
            prevMonthButton.setEnabled(true);
            String selectedMonth = monthYearLabel.getText().toString();

            dayList.clear();
            selectedDayIndex = noSelection;
            DateFormat dateFormat = new SimpleDateFormat(dateFormatPattern);
            Date date;
            int nextMonthPosition = 0;
            try {
                date = dateFormat.parse(selectedMonth);
                Calendar _calendar = Calendar.getInstance();

                _calendar.setTime(date);
                // Adding 1 never gives a negative value, so the else path always runs, and
                // December yields 12.
                int previousMonth = _calendar.get(Calendar.MONTH) + 1;
                if (previousMonth < 0) {
                    nextMonthPosition = _calendar.get(Calendar.MONTH) + 13;

                } else nextMonthPosition = previousMonth;

                monthIndex = nextMonthPosition;
                monthName = DateLabelUtils.monthName(nextMonthPosition);
                System.out.println("#@ Lang months : " + nextMonthPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // December (11) + 1 = 12 wraps to January (0) of the next year.
            if (nextMonthPosition > 11) {
                monthIndex = 0;
                monthName = DateLabelUtils.monthName(0);
                year += 1;
            }
            monthYearLabel.setText(monthName + " " + year);
            buildDayList();
            populateCalendar();
            scrollToToday();

        } else if (v.getId() == R.id.close_button) {
            // Closes without a transition animation, as onBackPressed does.
            finish();
            overridePendingTransition(0, 0);
        } else if (v.getId() == R.id.join_now_button) {


            // Current clock time to the minute, in the same "HH:mm" form compared with
            // visibleAppoAt below.
            String curTime = new SimpleDateFormat("HH:mm").format(new Date());
            Calendar c = calendar;
            int month = c.get(Calendar.MONTH);
            String mName = "";
            String[] monthNames = this.monthNames;
            // Localized name of today's month, used to tell whether the selected day is today.
            for (int i = 0; i < monthNames.length; i++) {
                if (month == i) mName = DateLabelUtils.monthName(i);
            }
            monthYearLabel.getText().toString();


            // An inactive business gets only the notice, and the join button stays clickable.
            if (businessInactive) {
                AlertBuilder builder = new AlertBuilder(this);
                String message = DateLabelUtils.lookupLabel(213, self, "Sorry, this business is not active here anymore");
                AlertParams params = (AlertParams) builder.params;
                params.message = message;
                params.cancelable = true;
                builder.setPositiveButton(DateLabelUtils.lookupLabel(331, self, "OK"), new JoinQueueDialogListener(this, 0));
                Dialog dialog = builder.create();
                dialog.show();
                dialog.setCancelable(false);
            } else {
                // Disabled before branching so a second tap cannot send a second request. It is
                // re-enabled in submitJoinQueue when it sends nothing, and in onResume.
                joinButton.setClickable(false);

                // Type "1" (slot) queues may join directly. Every other type first re-requests the
                // queue details and does not call submitJoinQueue here.
                if (queueType.equals("1")) {
                    // The prompt appears only when the selected day is today and visibleAppoAt
                    // equals the current minute exactly. For example, "14:05" at 14:05 prompts,
                    // but at 14:06 it joins directly.
                    if (visibleAppoAt.equals(curTime) && mName.equals(monthName) && year == c.get(Calendar.YEAR)
                            && dayOfMonth == c.get(Calendar.DAY_OF_MONTH)) {
                        AlertBuilder builder = new AlertBuilder(this);
                        String title = DateLabelUtils.lookupLabel(247, self, "Message");
                        AlertParams params = (AlertParams) builder.params;
                        params.title = title;
                        params.message = DateLabelUtils.lookupLabel(310, self, "You should be at vendor place now. Do you still want to book?");
                        builder.setPositiveButton(DateLabelUtils.lookupLabel(300, self, "Yes"), new JoinQueueDialogListener(this, 1));
                        // The "No" handler is built on queueDetailsCallback, while "Yes" is built
                        // on this activity.
                        builder.setNegativeButton(DateLabelUtils.lookupLabel(301, self, "No"), new JoinQueueClickListener(queueDetailsCallback, 1));
                        builder.show();
                    } else {
                        submitJoinQueue();
                    }
                } else {
                    // This request carries no service, day or date, the same query onCreate sends
                    // on first load. Its response goes to queueDetailsCallback.
                    String url = "https://api.service.example/user/GetVendorQueueDetails?VendorQueueId=" + this.vendorQueueId + "&UserId=" + this.userId;
                    try {
                        CallbackHandler fetch = new CallbackHandler(17);
                        fetch.fetchUrl(self, queueDetailsCallback, url);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else if (v.getId() == R.id.notify_me_layout) {
            // Opens the notify-me sheet over this screen, using its own tag.
            MasterReasonFragment fragment = new MasterReasonFragment();
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        } else if (v.getId() == R.id.read_more_tv) {
            // The toggle state is read from the button's current text, so it relies on lookupLabel
            // returning the same text for id 199 each time. Expanded shows up to 10 lines and
            // collapsed shows 3.
            if (readMoreButton.getText().toString().equals(DateLabelUtils.lookupLabel(199, self, "Read more"))) {
                descriptionText.setMaxLines(10);
                readMoreButton.setText(DateLabelUtils.lookupLabel(200, self, "Read less"));
            } else {
                descriptionText.setMaxLines(3);
                readMoreButton.setText(DateLabelUtils.lookupLabel(199, self, "Read more"));
            }
        }
    }

    /**
     * Sets up the screen in this order: language, start date, user id, day list, views and the day
     * strip, then labels and listeners. It then reads the intent, chooses the slot or service
     * picker, and sends the first details request. queueType is read from the intent before its
     * first use.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_join_queue);

        this.dateHelper = new DateLabelUtils(10);
        getSupportActionBar().hide();

        rootLayout = findViewById(R.id.join_queue_screen);

        // Language ids 1 to 6 map to en, fr, hi, ru, es and de. Any other id falls back to en.
        int language = AppConstants.languageId;
        if (language == 1) {
            setAppLocale(this, "en");
        } else if (language == 2) {
            setAppLocale(self, "fr");
        } else if (language == 3) {
            setAppLocale(self, "hi");
        } else if (language == 4) {
            setAppLocale(self, "ru");
        } else if (language == 5) {
            setAppLocale(self, "es");
        } else if (language == 6) {
            setAppLocale(self, "de");
        } else {
            setAppLocale(self, "en");
        }


        Calendar c = calendar;


        int month = this.monthIndex + 1;

        // Same rule as in onPositionSelected: a shown month earlier than today uses today's day number.
        if (!DateLabelUtils.isDateTodayOrLater(year, monthIndex, c.get(Calendar.DAY_OF_MONTH)))
            selectedDateText = (month + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + year);
        else selectedDateText = (month + "-" + dayOfMonth + "-" + year);

        // userId is read from stored preferences and sent with every details and join request.
        PreferenceStore pref = new PreferenceStore(this);
        this.userId = pref.getUserId();

        // The adapter below receives dayList itself, so the list is filled first and later rebuilt
        // in place by the month arrows.
        buildDayList();

        monthYearLabel = findViewById(R.id.month_label_tv);
        prevMonthButton = findViewById(R.id.prev_month_iv);
        nextMonthButton = findViewById(R.id.next_month_iv);
        daysRecycler = findViewById(R.id.table_grid);

        vendorDescription = findViewById(R.id.vendor_description_tv);
        descriptionText = findViewById(R.id.sub_title_tv);
        titleLabel = findViewById(R.id.title_tv);

        serviceContainer = findViewById(R.id.pick_service_container);
        slotContainer = findViewById(R.id.pick_slot_container);
        vendorNameLabel = findViewById(R.id.vendor_name_label_tv);
        joinButtonLabel = findViewById(R.id.join_queue_tv);
        personsInput = findViewById(R.id.persons_edit);
        personsLabel = findViewById(R.id.persons_label_tv);
        pickServiceLabel = findViewById(R.id.pick_services_tv);
        queueInfoText = findViewById(R.id.sub_title_tv2);
        serviceDescription = findViewById(R.id.service_info_description_view);
        todayScheduleLabel = findViewById(R.id.today_schedule_tv);
        minLabel = findViewById(R.id.min_label_tv);
        waitInfoText = findViewById(R.id.sub_title_tv1);
        infoLabel = findViewById(R.id.info_label_tv);
        timeLabel = findViewById(R.id.time_label_tv);
        statusLabel = findViewById(R.id.status_label_tv);
        timeGrid = findViewById(R.id.time_grid);
        slotSpinner = findViewById(R.id.location_spinner);
        slotLabel = findViewById(R.id.pick_slot_tv);
        notifyLayout = findViewById(R.id.notify_me_layout);
        notifyLabel = findViewById(R.id.notify_me_tv);
        backLabel = findViewById(R.id.back_button_tv);
        youWillBeLabel = findViewById(R.id.time_header_tv3);
        expectedAtLabel = findViewById(R.id.time_header_tv1);
        avgTimeLabel = findViewById(R.id.queue_header_tv);
        readMoreButton = findViewById(R.id.read_more_tv);
        notifyContainer = findViewById(R.id.notify_me_container);
        overlayView = findViewById(R.id.map_overlay_view);

        RecyclerView.LayoutManager daysLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.daysRecycler.setLayoutManager(daysLayout);

        // Here the adapter is configured field by field, unlike the constructor populateCalendar
        // uses. currentMonth is 1-based, and restrictPast is set to true.
        CalendarAdapter calendarAdapter = new CalendarAdapter();
        calendarAdapter.selectedPosition = 100;
        Calendar c2 = Calendar.getInstance();
        calendarAdapter.calendar = c2;
        calendarAdapter.currentMonth = c2.get(Calendar.MONTH) + 1;
        calendarAdapter.currentDay = c2.get(Calendar.DAY_OF_MONTH);
        calendarAdapter.restrictPast = true;
        calendarAdapter.activity = self;
        calendarAdapter.items = dayList;
        calendarAdapter.firstBind = true;
        calendarAdapter.selectionListener = this;

        // Setting the adapter before scrolling lets scrollToToday find today's position in the
        // filled list.
        this.daysRecycler.setAdapter(calendarAdapter);


        scrollToToday();

        closeButton = findViewById(R.id.close_button);
        joinButton = findViewById(R.id.join_now_button);

        titleLabel.setText(DateLabelUtils.lookupLabel(27, self, "Queue"));
        todayScheduleLabel.setText(DateLabelUtils.lookupLabel(198, self, "Today's Schedule") + ":  ");
        pickServiceLabel.setText(DateLabelUtils.lookupLabel(104, self, "Pick a service"));
        personsLabel.setText(DateLabelUtils.lookupLabel(157, self, "How many are coming?"));
        slotLabel.setText(DateLabelUtils.lookupLabel(105, self, "Pick a slot"));
        notifyLabel.setText(DateLabelUtils.lookupLabel(50, self, "Notify Me"));
        avgTimeLabel.setText(DateLabelUtils.lookupLabel(103, self, "Avg time per client"));
        expectedAtLabel.setText(DateLabelUtils.lookupLabel(31, self, "Expected At"));
        youWillBeLabel.setText(DateLabelUtils.lookupLabel(158, self, "You will be") + "  ");
        joinButtonLabel.setText(DateLabelUtils.lookupLabel(106, self, "Join"));
        backLabel.setText(DateLabelUtils.lookupLabel(83, self, "Back"));
        readMoreButton.setText(DateLabelUtils.lookupLabel(199, self, "Read more"));
        minLabel.setText(DateLabelUtils.lookupLabel(260, self, "min"));

        // Every listener is this activity, and onClick separates the views by id.
        prevMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        vendorDescription.setOnClickListener(this);
        serviceDescription.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        monthYearLabel.setOnClickListener(this);
        readMoreButton.setOnClickListener(this);
        // Draws the layout behind the status bar and makes the status bar transparent.
        getWindow().getDecorView().setSystemUiVisibility(1280);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags &= 0xFBFFFFFF;
        window.setAttributes(attrs);
        getWindow().setStatusBarColor(0);


        int index = monthIndex;
        String monthNames[] = this.monthNames;
        // Both monthIndex and c come from the same calendar field, so on first load this picks
        // today's month name.
        for (int i = 0; i < monthNames.length; i++) if (index == i) monthName = DateLabelUtils.monthName(i);

        // Because monthIndex still equals today's month here, the back arrow always starts
        // disabled.
        if (index == c.get(Calendar.MONTH)) prevMonthButton.setEnabled(false);
        else prevMonthButton.setEnabled(true);


        for (int i = 0; i < monthNames.length; i++) {
            if (i == this.monthIndex)
                monthYearLabel.setText(DateLabelUtils.monthName(i) + " " + year);
        }

        computeDayOfWeek();
        // vendorQueueId defaults to 0 when the "ID" extra is missing. queueType must be present,
        // because equals is called on it next.
        Intent intent = getIntent();
        if (intent != null) {
            vendorQueueId = intent.getIntExtra("ID", 0);
            queueType = intent.getStringExtra("QUEUE_TYPE");
        }
        if (queueType.equals("1")) {
            // Type "1" shows the slot picker; other types show the service picker.
            slotContainer.setVisibility(View.VISIBLE);
            serviceContainer.setVisibility(View.GONE);
            todayScheduleLabel.setVisibility(View.VISIBLE);
            serviceDescription.setVisibility(View.VISIBLE);
        } else {
            slotContainer.setVisibility(View.GONE);
            serviceContainer.setVisibility(View.VISIBLE);
            // Without the slot picker, the notify-me row is placed under the service picker with
            // wrap-content size and a 20-pixel left margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(3, R.id.pick_service_container);
            params.setMargins(20, 0, 0, 0);
            notifyLayout.setLayoutParams(params);
            todayScheduleLabel.setVisibility(View.VISIBLE);
            serviceDescription.setVisibility(View.VISIBLE);
        }
        // First details request, without service, day or date, handled through dayDetailsCallback
        // like a day tap.
        String url = "https://api.service.example/user/GetVendorQueueDetails?VendorQueueId=" + this.vendorQueueId + "&UserId=" + this.userId;
        AppUtils.printLine("#@ Vendor Queue details First time: ", url, System.out);
        try
        {
            new CallbackHandler(17).fetchUrl(self, dayDetailsCallback, url);
        }
        catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The spinner shows slotList, which starts empty. Selections are handled by an
        // ItemSelectedListener bound to this activity.
        slotAdapter = new OptionAdapter(this, 0, slotList, 1);
        slotSpinner.setAdapter(slotAdapter);
        slotSpinner.setOnItemSelectedListener(new ItemSelectedListener(this, 0));
    }


    /**
     * Makes the join button clickable again on every return to the screen, which undoes the
     * disabling done on a join tap. It also shows "Read more" only when the description has more
     * than three lines.
     */
    @Override
    public final void onResume() {
        super.onResume();
        joinButton.setClickable(true);
        // With the button hidden, 40 pixels of bottom padding are added under the description to
        // take the button's place.
        if (this.descriptionText.getLineCount() <= 3) {
            this.readMoreButton.setVisibility(View.GONE);
            this.descriptionText.setPadding(0, 0, 0, 40);
        } else {
            this.readMoreButton.setVisibility(View.VISIBLE);
            this.descriptionText.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Fills dayList with one DayItem per day of the month given by monthIndex and year. Calling it
     * again discards the previous month's items. Other fields are not changed, so the caller sets
     * monthIndex and year first.
     */
    public final void buildDayList() {
        ArrayList<DayItem> dayList = this.dayList;
        dayList.clear();
        this.dayCodeHelper = new DateLabelUtils(10);
        int index = monthIndex;
        int monthNumber = monthIndex + 1;
        int year = this.year;
        // Determines how many days to generate, for example 29 for February in a leap year.
        int daysInMonth = DateLabelUtils.daysInMonth(year, index, 1);

        int i = 1;
        while (true) {
            if (i > daysInMonth) break;
            // Day-first text passed to dayOfWeek, as in computeDayOfWeek, for example "7-5-" plus
            // the year.
            String currentDate = i + "-" + monthNumber + "-" + year;
            String parseCurrentDate = DateLabelUtils.dayOfWeek(currentDate);
            String dayCode = "";
            for (int j = 0; j < 3; j++)
                dayCode = new StringBuilder(dayCode).append(parseCurrentDate.charAt(j)).toString();

            // Pads to two digits, so day 7 is shown as "07" and day 12 as "12".
            String displayDay = new DecimalFormat("00").format(i);

            DayItem dayForMonth = new DayItem();

            // day and dayNumber both hold the plain 1-based day number. onPositionSelected and
            // scrollToToday read day.
            dayForMonth.day = dayForMonth.dayNumber = i;
            dayForMonth.weekday = dayCode;
            dayForMonth.month = monthNumber;
            dayForMonth.year = year;
            dayForMonth.displayDay = displayDay;
            // Items are added in day order, so each item's list position is its day number minus
            // one.
            dayList.add(dayForMonth);

            i++;
        }
    }
}
