/*
 * Shared setup for the booking tests. It shifts the default time zone so that local time reads
 * about noon, signs in the seeded user and resets AppConstants flags; the original zone is
 * restored after each test. Helpers create bookings with a direct JSON POST and read them back
 * with GETs. Other helpers wrap Robolectric lookups for toasts, started activities and laid-out
 * list rows.
 */
package com.queue.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import config.AppConstants;

/**
 * Base of the bookings tests: Asha is signed in, and the phone's clock reads about noon (its time
 * zone is picked so), when every seeded place is open for a booking made today.
 */
public abstract class BookingTest extends AppTest {
    /**
     * TimeZone's default is JVM-wide, so the old default is kept here for restoreZone; otherwise
     * the shift would leak into later tests.
     */
    private TimeZone zone;

    @Before
    public void atNoon() {
        zone = TimeZone.getDefault();
        // The offset moves the local hour to 12: at 15:xx UTC it is -3, giving 12:xx locally.
        // Minutes are kept, so the result is noon only to within the hour.
        int hours = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hours)));
        signIn(ASHA);
        // AppConstants holds static state that outlives a test, so these flags are reset before
        // each one.
        AppConstants.isFragmentLoaded = false;
        AppConstants.notificationsViewed = false;
        AppConstants.languageId = 1;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Asha books a table at the cafe (walk-in queue 401) for herself and the given guests. */
    protected static int bookCafe(LocalDate day, int guests) throws Exception {
        return book(day, 401, 41, guests);
    }

    /** Asha books a second place open today at noon: the clinic, or the bakery on Sundays. */
    protected static int bookSecondPlace(LocalDate day) throws Exception {
        boolean sunday = day.getDayOfWeek() == DayOfWeek.SUNDAY;
        return book(day, sunday ? 501 : 102, sunday ? 51 : 13, 0);
    }

    private static int book(LocalDate day, int queue, int service, int guests) throws Exception {
        // Month-day-year without zero padding, the same shape today() returns; the booking goes
        // under a UserJoinQueue key.
        JSONObject join = new JSONObject().put("AppoDateTime", day.getMonthValue() + "-" + day.getDayOfMonth() + "-" + day.getYear())
                .put("VendorQueueId", queue).put("UserId", ASHA).put("ServiceId", service).put("PersonWithMe", guests);
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.service.example/User/UserJoinQueue").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("UserJoinQueue", join).toString().getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        // A false Status fails the test with the server's whole answer as the message; otherwise
        // Response carries the new booking's id.
        if (!answer.getBoolean("Status")) throw new AssertionError(answer.toString());
        return answer.getInt("Response");
    }

    /** A GET to the server, as another device of Asha's would send it. */
    protected static JSONObject get(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.service.example/" + pathAndQuery).openConnection();
        // getInputStream throws on an HTTP error status, so a failing call surfaces as an
        // IOException, not as a JSON body.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The booking as the server now holds it. */
    protected static JSONObject booking(int id) throws Exception {
        return get("user/GetAppointmentDetails?UserId=" + ASHA + "&AppoId=" + id).getJSONObject("Response");
    }

    protected static String today() {
        LocalDate d = LocalDate.now();
        return d.getMonthValue() + "-" + d.getDayOfMonth() + "-" + d.getYear();
    }

    protected static String lastToast() {
        // The toast uses a custom view, so its text is read from toast_text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The activity started last. */
    protected static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the
        // following one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the app starts the screen, and returns its intent. */
    protected static Intent waitForStart(Activity from, Class<? extends Activity> screen) {
        waitUntil(() -> {
            // peek leaves the intent queued, so the wait can poll repeatedly and nextStarted takes
            // the intent afterwards.
            Intent last = shadowOf(from).peekNextStartedActivity();
            return last != null && last.getComponent() != null && last.getComponent().getClassName().equals(screen.getName());
        });
        return nextStarted(from);
    }

    /** The row view at a position of a list, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView creates no holders without a layout pass, so the list is measured at
        // exactly 1080 wide and up to 1920 tall.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Scrolling only records the target; the second layout creates its holder, even when it
        // lies beyond the first screen.
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
