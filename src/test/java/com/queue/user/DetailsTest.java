/*
 * Opens the details screen the way a user does: it taps a card in Home's booking list, then builds
 * AppointmentDetailsActivity from the captured intent. The tests check the pager's pages and the
 * dialogs opened from the cafe's page: out with its reasons, late, guest count and notify-me.
 * Changes made from a dialog are checked against the server's copy of the booking, and by Home
 * being started again.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.queue.user.activityes.AppointmentDetailsActivity;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.appointment.AppointmentsFragment;
import app.appointment.GuestCountFragment;
import app.appointment.LateReasonFragment;
import app.appointment.NotifyMeFragment;
import app.appointment.OutReasonFragment;
import app.appointment.pager.ExpandedDetailHolder;
import app.queue.handlers.QueueResponseHandler;
import models.AppointmentDetails;

/** A booking's details card and the changes made from it. */
public class DetailsTest extends BookingTest {
    /**
     * Set by open; page, tapFor and homeReopened all read it.
     */
    private AppointmentDetailsActivity details;

    /** Opens Home on today's bookings and taps the card at the position, as the user does. */
    private void open(int cards, int position) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppointmentsFragment bookings = (AppointmentsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);
        RecyclerView list = bookings.appointmentsRecycler;
        // cards is the count the list must reach from the server before the tap.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == cards);
        row(list, position);
        ((ExpandedDetailHolder) list.findViewHolderForAdapterPosition(position)).expandContainer.performClick();
        // The tap only records an intent, and Robolectric starts nothing from it, so the test
        // builds the activity from that intent.
        Intent intent = nextStarted(home);
        assertEquals(AppointmentDetailsActivity.class.getName(), intent.getComponent().getClassName());
        details = Robolectric.buildActivity(AppointmentDetailsActivity.class, intent).setup().get();
        // The pager adapter is set once the details answer has arrived.
        waitUntil(() -> details.pagerAdapter != null);
    }

    private View page(String vendor) {
        // Only the pages the ViewPager has already created as children are searched, usually the
        // current page and its neighbours.
        for (int i = 0; i < details.viewPager.getChildCount(); i++) {
            View page = details.viewPager.getChildAt(i);
            if (vendor.equals(text(page, R.id.alpha_name_text_view))) return page;
        }
        throw new AssertionError("no page for " + vendor);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private <T extends Fragment> T tapFor(int id, Class<T> dialog) {
        // This helper always opens dialogs from the cafe's page.
        page("Green Leaf Cafe").findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above committed the dialog fragment, so it is now among the activity's
        // fragments.
        for (Fragment f : details.getSupportFragmentManager().getFragments()) if (dialog.isInstance(f)) return dialog.cast(f);
        throw new AssertionError("no " + dialog.getSimpleName());
    }

    private Intent homeReopened() {
        // Each successful change ends by starting Home again; the wait also takes that intent off
        // the queue.
        return waitForStart(details, HomeActivity.class);
    }

    @Test
    public void everyBookingOfTheDayIsShownAndTheVendorRowOpensTheVendor() throws Exception {
        bookCafe(LocalDate.now(), 0);
        // Two bookings today give the pager two pages, and tapping card 1 must open the pager on
        // page 1.
        bookSecondPlace(LocalDate.now());
        open(2, 1);
        assertEquals(2, details.pagerAdapter.getCount());
        assertEquals(1, details.viewPager.getCurrentItem());
        // The server was reset before the test, so the second booking made has id 2.
        JSONObject second = booking(2);
        View page = page(second.getString("BusinessName"));
        assertEquals(second.getString("TokenId"), text(page, R.id.token_text_view));
        assertEquals(second.getString("ServiceName"), text(page, R.id.service_view));
        // The first booking in a fresh queue gets token A001.
        assertEquals("A001", text(page("Green Leaf Cafe"), R.id.token_text_view));

        page.findViewById(R.id.token_layout).performClick();
        Intent vendor = nextStarted(details);
        assertEquals(SearchResultDetailsScreenActivity.class.getName(), vendor.getComponent().getClassName());
        // The vendor travels to the vendor screen as the VENDOR_ID extra.
        assertEquals(second.getInt("VendorId"), vendor.getIntExtra("VENDOR_ID", 0));
    }

    @Test
    public void cancelledBookingShowsItsReasonAndOffersRescheduling() throws Exception {
        int id = bookCafe(LocalDate.now(), 0);
        get("user/AddOutReason?UserId=" + ASHA + "&AppoId=" + id + "&OutId=1");
        // The booking was put out on the server before opening, so its page shows the cancelled
        // state.
        open(1, 0);
        View page = page("Green Leaf Cafe");
        // A cancelled booking hides its action row and shows the reason that was chosen.
        assertEquals(View.GONE, page.findViewById(R.id.action_layout).getVisibility());
        assertEquals("Changed my plans", text(page, R.id.dialog_view));
        page.findViewById(R.id.rescheduleBtn_view).performClick();
        Intent vendor = nextStarted(details);
        assertEquals(SearchResultDetailsScreenActivity.class.getName(), vendor.getComponent().getClassName());
        assertEquals(4, vendor.getIntExtra("VENDOR_ID", 0));
    }

    @Test
    public void outCancelsTheBookingWithThePickedReason() throws Exception {
        int id = bookCafe(LocalDate.now(), 0);
        open(1, 0);
        OutReasonFragment out = tapFor(R.id.out_text_view, OutReasonFragment.class);
        // The reason labels load from the server, so the wait on the second label's text makes
        // sure the options are filled before the click.
        waitUntil(() -> out.option2Text.getText().toString().equals("Found another place"));
        out.option2Text.performClick();
        out.submitLayout.performClick();
        // Home is reopened on today's date, passed as CURRENT_DATE.
        assertEquals(today(), homeReopened().getStringExtra("CURRENT_DATE"));
        // The server now holds status 12 together with the text of the second option.
        assertEquals(12, booking(id).getInt("StatusFid"));
        assertEquals("Found another place", booking(id).getString("Reason"));
    }

    @Test
    public void otherReasonNeedsATileAndTextThenSendsTheText() throws Exception {
        int id = bookCafe(LocalDate.now(), 0);
        open(1, 0);
        OutReasonFragment out = tapFor(R.id.out_text_view, OutReasonFragment.class);
        waitUntil(() -> out.reasonOptions.size() == 4);
        // With no option chosen, submit is refused with a toast and nothing is sent.
        out.submitLayout.performClick();
        assertEquals("Please choose a reason", lastToast());
        // Choosing the fourth option shows the free-text input, which must then be filled before
        // submit goes through.
        out.option4Text.performClick();
        assertEquals(View.VISIBLE, out.reasonInput.getVisibility());
        out.submitLayout.performClick();
        assertEquals("Please tell us what happened", lastToast());
        out.reasonInput.setText("Kids & school run");
        out.submitLayout.performClick();
        homeReopened();
        // The typed text is stored after an Other: prefix, with characters such as & kept intact.
        assertEquals("Other: Kids & school run", booking(id).getString("Reason"));
    }

    @Test
    public void outRefusedByTheServerShowsWhyAndReopensTheDetails() throws Exception {
        int id = bookCafe(LocalDate.now(), 0);
        open(1, 0);
        OutReasonFragment out = tapFor(R.id.out_text_view, OutReasonFragment.class);
        waitUntil(() -> out.reasonOptions.size() == 4);
        get("user/AddOutReason?UserId=" + ASHA + "&AppoId=" + id + "&OutId=3");
        out.option1Text.performClick();
        out.submitLayout.performClick();
        // A refusal starts the details screen again and finishes the current one.
        waitForStart(details, AppointmentDetailsActivity.class);
        assertTrue(details.isFinishing());
        assertEquals("This booking can no longer be changed", lastToast());
        assertEquals("Not feeling well", booking(id).getString("Reason"));
    }

    @Test
    public void lateMovesTheExpectedTime() throws Exception {
        int id = bookCafe(LocalDate.now(), 0);
        // Read before the late request, so the shift can be compared afterwards.
        String expected = booking(id).getString("ExpectedAt");
        open(1, 0);
        LateReasonFragment late = tapFor(R.id.late_text_view, LateReasonFragment.class);
        // Waits until the option labels have been filled from the server.
        waitUntil(() -> late.option3Label.getText().toString().equals("10"));
        assertEquals("min", late.option4Label.getText().toString());
        late.option2Layout.performClick();
        late.confirmLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null context shows the dialog was dismissed and detached after confirming.
        assertNull(late.getContext());
        homeReopened();
        assertEquals("Your delay request is sent", lastToast());
        JSONObject now = booking(id);
        // The late request moves the booking to status 4 and its expected time 10 minutes later,
        // so 12:30 becomes 12:40.
        assertEquals(4, now.getInt("StatusFid"));
        assertEquals(java.time.LocalTime.parse(expected).plusMinutes(10).toString(), now.getString("ExpectedAt"));
    }

    @Test
    public void guestsCanOnlyBeLowered() throws Exception {
        int id = bookCafe(LocalDate.now(), 3);
        open(1, 0);
        GuestCountFragment guests = tapFor(R.id.check_in_layout, GuestCountFragment.class);
        assertEquals("3", guests.countText.getText().toString());
        // Plus is disabled at the booked count, so the number of guests can only go down.
        assertFalse(guests.plusButton.isEnabled());
        guests.minusButton.performClick();
        assertEquals("2", guests.countText.getText().toString());
        guests.confirmLayout.performClick();
        homeReopened();
        assertEquals(2, booking(id).getInt("PersonWithMe"));
    }

    @Test
    public void oneGuestCanBeChangedAndTheCardShowsWhatItsBookingHas() throws Exception {
        // One guest, then marked late on the server, so the page shows the guest row in the late
        // state.
        int id = bookCafe(LocalDate.now(), 1);
        get("user/AddLateReason?UserId=" + ASHA + "&AppoId=" + id + "&LateId=1");
        open(1, 0);
        View guests = page("Green Leaf Cafe").findViewById(R.id.check_in_layout);
        assertEquals(View.VISIBLE, guests.getVisibility());
        assertEquals("+1", text(guests, R.id.vendor_queue_id_view));
        // The late booking as the server would send it from a slot queue (type 1), in status 13, with no expected time yet.
        AppointmentDetails booking = (AppointmentDetails) details.appointments.get(0);
        // The model is edited in place and the adapter told to redraw, so the state is reached
        // without a server round trip.
        booking.countHidden = 1;
        booking.status = 13;
        booking.expectedTime = "null";
        details.pagerAdapter.notifyDataSetChanged();
        View page = page("Green Leaf Cafe");
        // With these values the queue number is hidden but keeps its space, the text null for the
        // expected time is shown empty, and out is disabled.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.queue_no_layout).getVisibility());
        assertEquals("", text(page, R.id.eta_text_view));
        assertFalse(page.findViewById(R.id.out_text_view).isEnabled());
        // Out stays disabled once the booking is no longer in the future.
        booking.isFuture = false;
        details.pagerAdapter.notifyDataSetChanged();
        assertFalse(page("Green Leaf Cafe").findViewById(R.id.out_text_view).isEnabled());
    }

    @Test
    public void notifyMeUpdatesTheCard() throws Exception {
        int id = bookCafe(LocalDate.now(), 0);
        open(1, 0);
        NotifyMeFragment notify = tapFor(R.id.remind_me_layout, NotifyMeFragment.class);
        // All six notify options must load before one is picked.
        waitUntil(() -> notify.items.size() == 6);
        notify.optionView3.performClick();
        notify.personsView2.performClick();
        notify.confirmLayout.performClick();
        // The dialog closes after the choice is confirmed; idling then lets the page redraw.
        waitUntil(() -> notify.getDialog() == null);
        shadowOf(Looper.getMainLooper()).idle();
        // The card text joins the minutes and the person count; the double space is exactly what
        // the screen produces.
        assertEquals("20 min before, 3  persons before me", text(page("Green Leaf Cafe"), R.id.rem_text_view));
        assertEquals("20", booking(id).getString("NotiValue"));
        assertEquals("3", booking(id).getString("PersonBefore"));
    }

    @Test
    public void fewerReasonsThanOptionsLeaveTheSpareOptionsHidden() throws Exception {
        // Fewer reasons than the dialogs have slots: four notify options and two out reasons.
        server.offerReasons("NotifyMaster", 4);
        server.offerReasons("OutMaster", 2);
        bookCafe(LocalDate.now(), 0);
        open(1, 0);
        NotifyMeFragment notify = tapFor(R.id.remind_me_layout, NotifyMeFragment.class);
        waitUntil(() -> notify.items.size() == 4);
        assertEquals("20", notify.optionView3.getText().toString());
        // The spare slots are INVISIBLE rather than GONE, so they keep their place in the layout.
        assertEquals(View.INVISIBLE, notify.optionView4.getVisibility());
        OutReasonFragment out = tapFor(R.id.out_text_view, OutReasonFragment.class);
        waitUntil(() -> out.reasonOptions.size() == 2);
        assertEquals(View.INVISIBLE, out.option3Text.getVisibility());
        // Loading both lists must also leave the shared progress dialog closed.
        assertFalse(QueueResponseHandler.progressDialog.isShowing());
    }
}
