package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import org.robolectric.android.controller.ActivityController;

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

    @Test
    public void showsTheBookingAndItsButtonsCancelItOrOpenTheirScreens() throws Exception {
        signIn(ASHA);
        int booking = bookCafeTomorrow(ASHA);
        Intent intent = new Intent(context(), QueueDetailsActivity.class).putExtra("STATUS", "Approved").putExtra("ID", booking);
        ActivityController<QueueDetailsActivity> controller = Robolectric.buildActivity(QueueDetailsActivity.class, intent).setup();
        QueueDetailsActivity details = controller.get();
        waitUntil(() -> details.statusLabel.getText().length() > 0);
        assertEquals("Green Leaf Cafe", details.vendorNameLabel.getText().toString());
        assertEquals("Table for two", details.serviceLabel.getText().toString());
        assertEquals("A001", details.tokenLabel.getText().toString());
        assertEquals("Booked", details.statusLabel.getText().toString());
        assertEquals(true, details.approveButtonLabel.isEnabled());

        details.approveButtonLabel.performClick();
        waitUntil(() -> details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OutReasonFragment));
        OutReasonFragment out = (OutReasonFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OutReasonFragment).findFirst().get();
        waitUntil(() -> out.option1Text.getText().length() > 0);
        out.option1Text.performClick();
        out.getView().findViewById(R.id.back_button).performClick();
        waitUntil(() -> details.statusLabel.getText().toString().equals("Cancelled"));

        details.rejectButtonLabel.performClick();
        waitUntil(() -> details.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LateReasonFragment));

        details.vendorLayout.performClick();
        Intent vendor = shadowOf(details).getNextStartedActivity();
        assertEquals(SearchResultDetailsScreenActivity.class.getName(), vendor.getComponent().getClassName());
        assertEquals(4, vendor.getIntExtra("VENDOR_ID", 0));
    }
}
