/*
 * Checks the appointment details screen for a booking made through BookingTest: the labels it
 * fills from the server, cancelling through OutReasonFragment, the late dialog's back button and
 * the vendor link. It also checks that the buttons are disabled for a booking from an earlier
 * month. shown polls the screen's fragments until one of the requested dialog class appears and
 * returns it.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.queue.user.activityes.QueueDetailsActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.appointment.LateReasonFragment;
import app.appointment.OutReasonFragment;

/** The single-appointment screen and its buttons. */
public class QueueDetailsTest extends BookingTest {
    /** The dialog of that class once the screen shows it. */
    private static <T extends Fragment> T shown(QueueDetailsActivity screen, Class<T> type) {
        // Dialogs are added asynchronously, so the fragment list is polled before the match is
        // cast and returned.
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void showsTheBookingAndItsButtonsCancelItOrOpenTheirScreens() throws Exception {
        int booking = bookCafe(LocalDate.now().plusDays(1), 0);
        Intent intent = new Intent(context(), QueueDetailsActivity.class).putExtra("STATUS", "Approved").putExtra("ID", booking);
        QueueDetailsActivity details = Robolectric.buildActivity(QueueDetailsActivity.class, intent).setup().get();
        // An empty status label means the details have not arrived yet.
        waitUntil(() -> details.statusLabel.getText().length() > 0);
        assertEquals("Green Leaf Cafe", details.vendorNameLabel.getText().toString());
        assertEquals("Table for two", details.serviceLabel.getText().toString());
        assertEquals("A001", details.tokenLabel.getText().toString());
        assertEquals("Booked", details.statusLabel.getText().toString());
        assertEquals("", details.noteLabel.getText().toString());
        // A booking for tomorrow keeps the cancel button enabled.
        assertTrue(details.approveButtonLabel.isEnabled());

        details.approveButtonLabel.performClick();
        OutReasonFragment out = shown(details, OutReasonFragment.class);
        waitUntil(() -> out.option1Text.getText().length() > 0);
        // Picking the first option and confirming sends it as the cancel reason; the status and
        // the note then follow from the server.
        out.option1Text.performClick();
        out.getView().findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> details.statusLabel.getText().toString().equals("Cancelled"));
        assertEquals("Changed my plans", details.noteLabel.getText().toString());

        details.rejectButtonLabel.performClick();
        LateReasonFragment late = shown(details, LateReasonFragment.class);
        late.backLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A dismissed fragment is detached, so getContext returns null.
        assertNull(late.getContext());

        details.vendorLayout.performClick();
        Intent vendor = shadowOf(details).getNextStartedActivity();
        assertEquals(SearchResultDetailsScreenActivity.class.getName(), vendor.getComponent().getClassName());
        // The booking's vendor, id 4, is passed on to the vendor screen.
        assertEquals(4, vendor.getIntExtra("VENDOR_ID", 0));
    }

    @Test
    public void aBookingOfAnEarlierMonthHasItsButtonsDisabled() throws Exception {
        int booking = bookCafe(LocalDate.now(), 0);
        Intent intent = new Intent(context(), QueueDetailsActivity.class).putExtra("STATUS", "Approved").putExtra("ID", booking);
        ActivityController<QueueDetailsActivity> screen = Robolectric.buildActivity(QueueDetailsActivity.class, intent);
        screen.get().calendar.add(Calendar.MONTH, 1); // the screen is opened a month later, on the same day of the month
        // setup runs after the calendar shift, so the screen's own lifecycle sees the later date
        // when it sets up the buttons.
        QueueDetailsActivity details = screen.setup().get();
        waitUntil(() -> details.statusLabel.getText().length() > 0);
        assertFalse(details.approveButtonLabel.isEnabled());
    }
}
