package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.queue.user.activityes.QueueDetailsActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.appointment.LateReasonFragment;
import app.appointment.OutReasonFragment;

/** J31 the single-appointment screen and its buttons. */
public class QueueDetailsTest extends AppTest {
    /** Books the cafe's walk-in queue (401, service 41) for tomorrow as the given user, the way the app's join does. */
    private static int bookCafeTomorrow(int userId) throws Exception {
        LocalDate day = LocalDate.now().plusDays(1);
        JSONObject body = new JSONObject().put("UserJoinQueue", new JSONObject()
                .put("AppoDateTime", day.getMonthValue() + "-" + day.getDayOfMonth() + "-" + day.getYear())
                .put("VendorQueueId", 401).put("UserId", userId).put("ServiceId", 41).put("PersonWithMe", 0));
        HttpURLConnection post = (HttpURLConnection) new URL("https://api.service.example/User/UserJoinQueue").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("Response");
    }

    /** The dialog of that class once the screen shows it. */
    private static <T extends Fragment> T shown(QueueDetailsActivity screen, Class<T> type) {
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test
    public void showsTheBookingAndItsButtonsCancelItOrOpenTheirScreens() throws Exception {
        signIn(ASHA);
        int booking = bookCafeTomorrow(ASHA);
        Intent intent = new Intent(context(), QueueDetailsActivity.class).putExtra("STATUS", "Approved").putExtra("ID", booking);
        QueueDetailsActivity details = Robolectric.buildActivity(QueueDetailsActivity.class, intent).setup().get();
        waitUntil(() -> details.statusLabel.getText().length() > 0);
        assertEquals("Green Leaf Cafe", details.vendorNameLabel.getText().toString());
        assertEquals("Table for two", details.serviceLabel.getText().toString());
        assertEquals("A001", details.tokenLabel.getText().toString());
        assertEquals("Booked", details.statusLabel.getText().toString());
        assertEquals("", details.noteLabel.getText().toString());
        assertTrue(details.approveButtonLabel.isEnabled());

        details.approveButtonLabel.performClick();
        OutReasonFragment out = shown(details, OutReasonFragment.class);
        waitUntil(() -> out.option1Text.getText().length() > 0);
        out.option1Text.performClick();
        out.getView().findViewById(R.id.back_button).performClick();
        waitUntil(() -> details.statusLabel.getText().toString().equals("Cancelled"));
        assertEquals("Changed my plans", details.noteLabel.getText().toString());

        details.rejectButtonLabel.performClick();
        shown(details, LateReasonFragment.class);

        details.vendorLayout.performClick();
        Intent vendor = shadowOf(details).getNextStartedActivity();
        assertEquals(SearchResultDetailsScreenActivity.class.getName(), vendor.getComponent().getClassName());
        assertEquals(4, vendor.getIntExtra("VENDOR_ID", 0));
    }
}
