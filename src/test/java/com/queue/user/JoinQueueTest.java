/*
 * Robolectric tests for JoinQueueActivity against the server. Each test opens the screen for a
 * queue id and type, and picks a service, a day and sometimes a slot or notify option. It then
 * taps Join and checks the date handed to HomeActivity and the bookings the server returns for
 * that day. The helpers keep one order: open waits for the service list, tapDay lets earlier
 * answers finish before tapping, join answers any confirmation, and homeIntent consumes the
 * started activity. Refusals are checked through toast text, dialog messages and whether Join
 * stays clickable.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.JoinQueueActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.appointment.MasterReasonFragment;
import app.queue.handlers.QueueResponseHandler;
import config.AppConstants;

/**
 * The ids 601 and 302 are used directly for the inactive and closed cases. A type of 2 opens a
 * walk-in queue and 1 a slot queue.
 */
public class JoinQueueTest extends AppTest {
    /** The walk-in waitlist of the cafe (vendor 4, open daily) and the clinic's slot queue (vendor 1, closed Sundays). */
    static final int CAFE = 401, CLINIC = 101;

    /**
     * Static state survives between tests in one JVM, so it is reset before each sign-in.
     */
    @Before
    public void signInAsha() {
        AppConstants.languageId = 1;
        QueueResponseHandler.progressDialog = null; // a dialog of an earlier test's activity
        signIn(ASHA);
    }

    @Test
    public void joiningTheWalkInQueueBooksTomorrowAndOpensHomeOnThatDate() throws Exception {
        JoinQueueActivity activity = open(CAFE, "2");
        // Position 2 is the third spinner entry. With no service chosen, Join is refused with
        // Please pick a service, as a later test shows.
        activity.slotSpinner.setSelection(2);
        Calendar day = pickDayAfterToday(activity, false);
        activity.personsInput.setText("3");
        join(activity);

        // The home screen receives the booked day in the month-day-year form that date builds.
        assertEquals(date(day), homeIntent(activity).getStringExtra("CURRENT_DATE"));
        JSONObject booking = bookings(day).getJSONObject(0);
        assertEquals("Table for four", booking.getString("ServiceName"));
        assertEquals(3, booking.getInt("PersonWithMe"));
    }

    @Test
    public void bookingASlotBooksThatTimeAndOpensHomeOnThatDate() throws Exception {
        JoinQueueActivity activity = open(CLINIC, "1");
        Calendar day = pickDayAfterToday(activity, true);
        waitUntil(() -> activity.timeGrid.getChildCount() > 1);
        // Child 1 is the grid's second slot; the wait above makes sure it exists.
        TextView slot = activity.timeGrid.getChildAt(1).findViewById(R.id.slot_time_view);
        assertEquals("09:15", slot.getText().toString());
        activity.timeGrid.getChildAt(1).performClick();
        join(activity);

        assertEquals(date(day), homeIntent(activity).getStringExtra("CURRENT_DATE"));
        assertEquals("09:15", bookings(day).getJSONObject(0).getString("AppoAt"));

        // A second booking that day: the server refuses it and the screen shows why.
        activity.timeGrid.getChildAt(2).performClick();
        // The button is tapped directly because a refusal starts no activity, and the wait in join
        // would then never end.
        activity.joinButton.performClick();
        waitUntil(() -> toast().equals("You have already joined this queue for this date"));
        // homeIntent already took the first started activity off the queue, so anything left would
        // come from this second tap.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(1, bookings(day).length());
    }

    @Test
    public void joinIsRefusedWithoutAServiceWithTooManyPersonsOrWithoutASlot() throws Exception {
        JoinQueueActivity cafe = open(CAFE, "2");
        Calendar day = pickDayAfterToday(cafe, false);
        cafe.joinButton.performClick();
        // confirm answers any dialog while polling but never ends the wait, so this keeps
        // answering dialogs until the toast appears.
        waitUntil(() -> toast().equals("Please pick a service") || confirm());
        waitUntil(() -> toast().equals("Please pick a service"));
        assertTrue(cafe.joinButton.isClickable());

        cafe.slotSpinner.setSelection(1);
        cafe.personsInput.setText("7");
        // After the reset, toast() gives the empty string until a new toast is shown.
        ShadowToast.reset();
        cafe.joinButton.performClick();
        waitUntil(() -> toast().startsWith("Seats available") || confirm());
        // Seven persons against six free seats is refused, and the free count is reported.
        waitUntil(() -> toast().equals("Seats available : 6"));
        assertTrue(cafe.joinButton.isClickable());

        JoinQueueActivity clinic = open(CLINIC, "1");
        pickDayAfterToday(clinic, true);
        waitUntil(() -> clinic.timeGrid.getChildCount() > 0);
        clinic.joinButton.performClick();
        // The refusal is asserted right after running the main looper, with no polling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pick a slot", toast());
        assertTrue(clinic.joinButton.isClickable());
        // day is the cafe's chosen day; neither refused join added a booking for it.
        assertEquals(0, bookings(day).length());
    }

    @Test
    public void aDayOfNextYearsJanuaryIsBookedAndHomeOpensOnIt() throws Exception {
        JoinQueueActivity activity = open(CAFE, "2");
        activity.slotSpinner.setSelection(1);
        Calendar day = Calendar.getInstance();
        // One tap per month from the current month index up to 11 brings the strip to next
        // January. In October (index 9) that is three taps.
        for (int month = day.get(Calendar.MONTH); month < 12; month++) activity.nextMonthButton.performClick();
        // Any day but today's day number, which the request would use for a day counted as past.
        day.set(day.get(Calendar.YEAR) + 1, Calendar.JANUARY, day.get(Calendar.DAY_OF_MONTH) == 6 ? 7 : 6);
        tapDay(activity, day);
        join(activity);

        assertEquals(date(day), homeIntent(activity).getStringExtra("CURRENT_DATE"));
        assertEquals(1, bookings(day).length());
    }

    @Test
    public void aSlotAtThisMinuteTodayIsConfirmedFirstAndNoKeepsJoinUsable() {
        JoinQueueActivity clinic = open(CLINIC, "1");
        clinic.visibleAppoAt = new SimpleDateFormat("HH:mm").format(new Date()); // as a tap on that slot sets it
        clinic.joinButton.performClick();
        // A slot at the current minute makes Join ask first instead of booking.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You should be at vendor place now. Do you still want to book?",
                message(dialog));
        // Answering No books nothing and must give the button back for another try.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clinic.joinButton.isClickable());
    }

    @Test
    public void theChosenDayCarriesIntoTheNextMonthsStrip() throws Exception {
        JoinQueueActivity activity = open(CAFE, "2");
        activity.slotSpinner.setSelection(1);
        Calendar day = Calendar.getInstance();
        // Starting from the 1st keeps add from clamping the day while the months advance.
        day.set(Calendar.DAY_OF_MONTH, 1);
        do { // to a month of 31 days followed by one of 30: March, May, August or October
            day.add(Calendar.MONTH, 1);
            activity.nextMonthButton.performClick();
        } while (!List.of(2, 4, 7, 9).contains(day.get(Calendar.MONTH)));
        // Day 1 then the next month: the strip shows that month's days (the weekday of its 1st differs).
        tapDay(activity, day);
        activity.nextMonthButton.performClick();
        day.add(Calendar.MONTH, 1);
        RecyclerView days = activity.daysRecycler;
        days.scrollToPosition(0);
        // scrollToPosition only requests a scroll; the holder exists once a layout pass has bound
        // position 0.
        waitUntil(() -> days.findViewHolderForAdapterPosition(0) != null);
        TextView weekday = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.weekday_label);
        // The label is compared in English three-letter form, such as Mon, for the 1st of the
        // month now shown.
        assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(day.getTime()), weekday.getText().toString());

        // The 31st then the next month, of 30 days: its 30th is shown and booked.
        activity.prevMonthButton.performClick();
        day.add(Calendar.MONTH, -1);
        // day still holds the 1st here, so setting 31 in a 31-day month is valid.
        day.set(Calendar.DAY_OF_MONTH, 31);
        tapDay(activity, day);
        activity.nextMonthButton.performClick();
        // Calendar.add clamps the 31st to the shorter month's last day, so 31 May plus one month
        // gives 30 June, the day expected to carry over.
        day.add(Calendar.MONTH, 1);
        join(activity);
        assertEquals(date(day), homeIntent(activity).getStringExtra("CURRENT_DATE"));
        assertEquals(1, bookings(day).length());
    }

    @Test
    public void anInactiveBusinessRefusesTheJoinAndLeavesTheScreen() {
        JoinQueueActivity activity = open(601, "1");
        activity.joinButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sorry, this business is not active here anymore",
                message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the dialog's positive button closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedWalkInQueueSaysSo() {
        JoinQueueActivity activity = open(302, "2");
        // The closed message appears on the slot label only after the queue's answer, so it is
        // polled for.
        waitUntil(() -> activity.slotLabel.getText().toString().equals("Queue closed. Pick another date"));
        assertTrue(activity.slotLabel.isShown());
    }

    @Test
    public void theMonthArrowsShowTheNextMonthAndComeBack() {
        JoinQueueActivity activity = open(CAFE, "2");
        Calendar month = Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime());
        assertEquals(thisMonth, activity.monthYearLabel.getText().toString());
        // The current month is the earliest shown, so the back arrow starts disabled.
        assertFalse(activity.prevMonthButton.isEnabled());

        // Setting the 1st before adding a month avoids clamping. The strip must then hold as many
        // items as that month has days, such as 30 for a 30-day month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        activity.nextMonthButton.performClick();
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()), activity.monthYearLabel.getText().toString());
        assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH), activity.daysRecycler.getAdapter().getItemCount());
        assertTrue(activity.prevMonthButton.isEnabled());

        activity.prevMonthButton.performClick();
        assertEquals(thisMonth, activity.monthYearLabel.getText().toString());
    }

    @Test
    public void theChosenNotifyOptionGoesIntoTheJoin() throws Exception {
        JoinQueueActivity activity = open(CAFE, "2");
        activity.slotSpinner.setSelection(1);
        Calendar day = pickDayAfterToday(activity, false);
        MasterReasonFragment notify = openNotify(activity);
        // Text on optionView5 shows the options have loaded before any button is tapped.
        waitUntil(() -> notify.optionView5.getText().length() > 0);
        notify.optionView4.performClick();
        notify.personsView3.performClick();
        notify.confirmLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The persons choice is echoed on the screen, and the booking must then carry the chosen
        // NotiValue and PersonBefore.
        assertTrue(activity.waitInfoText.getText().toString().contains("4 persons before me"));
        join(activity);

        // Called only to consume and check the started home screen.
        homeIntent(activity);
        JSONObject booking = bookings(day).getJSONObject(0);
        assertEquals("30", booking.getString("NotiValue"));
        assertEquals("4", booking.getString("PersonBefore"));
    }

    @Test
    public void fewerNotifyOptionsThanButtonsLeaveTheSpareButtonsHidden() {
        // The server is set to offer only four notify options, fewer than the dialog has buttons.
        server.offerReasons("NotifyMaster", 4);
        JoinQueueActivity activity = open(CAFE, "2");
        MasterReasonFragment notify = openNotify(activity);
        waitUntil(() -> notify.items.size() == 4);
        assertEquals("20", notify.optionView3.getText().toString());
        // INVISIBLE keeps the unused button's space, unlike GONE.
        assertEquals(View.INVISIBLE, notify.optionView4.getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    static JoinQueueActivity open(int queueId, String type) {
        // ID is the queue id and QUEUE_TYPE its type. The screen is ready once the service spinner
        // holds more than its first entry.
        Intent intent = new Intent(context(), JoinQueueActivity.class).putExtra("ID", queueId).putExtra("QUEUE_TYPE", type);
        JoinQueueActivity activity = Robolectric.buildActivity(JoinQueueActivity.class, intent).setup().get();
        waitUntil(() -> activity.slotSpinner.getCount() > 1);
        return activity;
    }

    /** Taps tomorrow (or, for a vendor closed on Sundays, the next weekday) in the day strip. */
    static Calendar pickDayAfterToday(JoinQueueActivity activity, boolean weekday) {
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (weekday && day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        // On a Saturday with weekday set, the loop steps past Sunday to Monday. If the day lands
        // in the next month, the strip is moved there first, because tapDay only looks in the
        // shown month.
        if (day.get(Calendar.MONTH) != month) {
            activity.findViewById(R.id.next_month_iv).performClick();
        }
        tapDay(activity, day);
        return day;
    }

    /** Taps the day in the shown month's strip and waits for its answer. */
    static void tapDay(JoinQueueActivity activity, Calendar day) {
        // A later answer about another day (today's, after a service is picked) would block this one.
        waitForAnswers();
        RecyclerView days = activity.daysRecycler;
        // Strip positions are zero-based: the 1st is position 0 and the 31st position 30.
        int position = day.get(Calendar.DAY_OF_MONTH) - 1;
        days.scrollToPosition(position);
        waitUntil(() -> days.findViewHolderForAdapterPosition(position) != null);
        days.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The day is settled once Join is enabled again and the answer has not marked the day
        // blocked.
        waitUntil(() -> activity.joinButton.isEnabled() && !activity.dayBlocked);
    }

    /** Taps Join, says yes when the app asks first (the cafe's next free time is now while it is open today). */
    static void join(JoinQueueActivity activity) {
        activity.joinButton.performClick();
        // confirm presses Yes on any open dialog and returns false, so the wait ends only when an
        // activity has been started.
        waitUntil(() -> confirm() || shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Taps "Notify me" and returns the dialog it opens. */
    static MasterReasonFragment openNotify(JoinQueueActivity activity) {
        activity.findViewById(R.id.notify_me_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The notify dialog is a fragment, found by type among the activity's fragments.
        return (MasterReasonFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MasterReasonFragment).findFirst().get();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static boolean confirm() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // Always false, so inside a waitUntil condition it answers dialogs as a side effect
        // without ever ending the wait.
        return false;
    }

    static Intent homeIntent(JoinQueueActivity activity) {
        // getNextStartedActivity removes the intent from the recorded queue, so each started
        // screen is read once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Gives the empty string when no toast has been shown, for example after
        // ShadowToast.reset, so callers compare without a null check.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static String date(Calendar day) {
        // Calendar months are zero-based and nothing is padded, so the fifth of March is written
        // as 3-5- followed by the year.
        return (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH) + "-" + day.get(Calendar.YEAR);
    }

    /** Asha's bookings on a day, as the server holds them. */
    static JSONArray bookings(Calendar day) throws Exception {
        // Asks the server directly for the signed-in user's appointments on that day and returns
        // its Response array.
        URL url = new URL("https://api.service.example/user/GetUserAppointments?UserId=" + ASHA + "&AppointmentDate=" + date(day));
        try (InputStream in = url.openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("Response");
        }
    }
}
