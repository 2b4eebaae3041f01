/*
 * Drives HomeActivity's bookings fragment under Robolectric. Bookings are created on the server
 * first, then the screen is opened, and each test waits for the day strip and the booking list to
 * fill. The tests then check cards, day dots, day selection, rebinding of a reused card, the month
 * picker, pull-to-refresh and the search button. The helpers read rows only after forcing a layout
 * pass.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.queue.user.activityes.HomeActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.appointment.AppointmentsFragment;
import app.appointment.SearchFragment;
import app.appointment.pager.ExpandedDetailHolder;
import app.pickers.MonthPickerDialog;
import models.AppointmentItem;

/** The bookings of a day, the month's day strip and the month picker. */
public class AppointmentsTest extends BookingTest {
    /**
     * Set by open and read by every helper, so open must run first in each test.
     */
    private AppointmentsFragment bookings;

    private AppointmentsFragment open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        bookings = (AppointmentsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);
        // The day list fills from a server answer, so rows are touched only once it is non-empty.
        waitUntil(() -> !bookings.days.isEmpty());
        return bookings;
    }

    private int cards() {
        RecyclerView list = bookings.appointmentsRecycler;
        // A hidden list, or one without an adapter, counts as zero cards; this covers the
        // empty-day state.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    private String cardTitle(int position) {
        // row forces a layout, so the holder at the position exists before it is looked up.
        row(bookings.appointmentsRecycler, position);
        return ((ExpandedDetailHolder) bookings.appointmentsRecycler.findViewHolderForAdapterPosition(position)).descriptionView.getText().toString();
    }

    private View day(int dayOfMonth) {
        // The strip has one row per day of the month starting at the 1st, so day n is row n - 1.
        return row(bookings.dayRecycler, dayOfMonth - 1);
    }

    @Test
    public void bookingIsListedOnItsDayWithADotAndAnotherDayIsEmpty() throws Exception {
        LocalDate today = LocalDate.now();
        // Picks another day in the same month: the 2nd when today is the 1st, otherwise yesterday,
        // so the 15th gives the 14th.
        int other = today.getDayOfMonth() == 1 ? 2 : today.getDayOfMonth() - 1;
        bookCafe(today, 2);
        open();
        waitUntil(() -> cards() == 1);
        assertEquals("Green Leaf Cafe", cardTitle(0));
        // The strip covers the whole current month, so a 30-day month has 30 rows.
        assertEquals(today.lengthOfMonth(), bookings.days.size());
        assertEquals(View.VISIBLE, day(today.getDayOfMonth()).findViewById(R.id.dot_indicator).getVisibility());
        assertEquals(View.INVISIBLE, day(other).findViewById(R.id.dot_indicator).getVisibility());

        // Tapping a day without bookings shows the empty layout, and tapping today again brings
        // the card back.
        day(other).findViewById(R.id.calender_cellLayout).performClick();
        waitUntil(() -> bookings.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, cards());
        day(today.getDayOfMonth()).findViewById(R.id.calender_cellLayout).performClick();
        waitUntil(() -> cards() == 1);
    }

    @Test
    public void withoutADateTheScreenShowsTodayAndKeepsNoOldHomeAcrossRecreation() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // An empty Bundle carries no date argument, so the fragment falls back to today.
        AppointmentsFragment dateless = new AppointmentsFragment();
        dateless.setArguments(new Bundle());
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_modeList, dateless).commitNow();
        assertEquals(today(), dateless.selectedDate);

        HomeActivity old = controller.get();
        controller.recreate();
        // After recreation the fragment must not still hold the destroyed activity.
        assertNotSame(old, dateless.appContext);
    }

    @Test
    public void aCardShowsItsOwnTimeAndLabelsWhenBoundAgain() throws Exception {
        // The booking is marked late and then out on the server before the screen loads, so the
        // card opens in that state.
        int id = bookCafe(LocalDate.now(), 0);
        get("user/AddLateReason?UserId=" + ASHA + "&AppoId=" + id + "&LateId=1");
        get("user/AddOutReason?UserId=" + ASHA + "&AppoId=" + id + "&OutId=1");
        open();
        waitUntil(() -> cards() == 1);
        cardTitle(0);
        ExpandedDetailHolder card = (ExpandedDetailHolder) bookings.appointmentsRecycler.findViewHolderForAdapterPosition(0);
        // Cancelled after being late, in a walk-in queue: the expected time, 5 minutes on.
        assertEquals(booking(id).getString("ExpectedAt"), card.statusText.getText().toString());
        // The card bound again, as a reused row is, to bookings in the states of layouts 2 and 1.
        AppointmentItem item = (AppointmentItem) bookings.appointments.get(0);
        // Every bind reuses the same holder, so a visibility left over from the previous state
        // would show up in the assertions that follow.
        item.layoutType = 2;
        item.isUpcoming = item.hasAction = true;
        bookings.appointmentAdapter.bindViewHolder(card, 0);
        item.hasAction = false;
        bookings.appointmentAdapter.bindViewHolder(card, 0);
        assertEquals(View.GONE, card.countText.getVisibility());
        item.isUpcoming = false;
        item.hasAction = true;
        bookings.appointmentAdapter.bindViewHolder(card, 0);
        item.layoutType = 1;
        item.isUpcoming = true;
        item.hasAction = false;
        bookings.appointmentAdapter.bindViewHolder(card, 0);
        assertEquals(View.GONE, card.iconTwo.getVisibility());
    }

    @Test
    public void monthPickerShowsThePickedMonthWithItsBookings() throws Exception {
        // The first of next month, so the booking appears only after the picker moves to that
        // month.
        LocalDate first = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        bookCafe(first, 0);
        open();
        bookings.monthLabel.performClick();
        // The picker is a dialog fragment; idling lets its transaction commit so that it can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        MonthPickerDialog picker = (MonthPickerDialog) bookings.getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MonthPickerDialog).findFirst().get();
        // The month picker counts from 0, hence getMonthValue() - 1.
        Dialog dialog = picker.getDialog();
        ((NumberPicker) dialog.findViewById(R.id.scr_year_picker)).setValue(first.getYear());
        ((NumberPicker) dialog.findViewById(R.id.scr_month_picker)).setValue(first.getMonthValue() - 1);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload arrives asynchronously, so the wait covers both the new month's day count and
        // its single booking.
        waitUntil(() -> bookings.days.size() == first.lengthOfMonth() && cards() == 1);
        // The label is the full month name in the default locale, so index 4 gives May.
        assertEquals(new java.text.DateFormatSymbols().getMonths()[first.getMonthValue() - 1], bookings.monthLabel.getText().toString());
        assertEquals(View.VISIBLE, day(1).findViewById(R.id.dot_indicator).getVisibility());
    }

    @Test
    public void pullToRefreshShowsANewBookingAndSearchOpensTheSearchTab() throws Exception {
        open();
        // Waiting for the empty state first makes the refresh a separate, second fetch.
        waitUntil(() -> bookings.emptyLayout.getVisibility() == View.VISIBLE);
        bookCafe(LocalDate.now(), 0);
        // SwipeRefreshLayout has no getter for its listener, so the private field is read to
        // trigger a refresh without a gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(bookings.swipeRefresh, "mListener");
        refresh.onRefresh();
        waitUntil(() -> cards() == 1);
        assertEquals("Green Leaf Cafe", cardTitle(0));

        bookings.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bookings.getActivity().getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList) instanceof SearchFragment);
    }
}
