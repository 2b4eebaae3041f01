/*
 * Robolectric checks of the vendor screen, opened by vendor id and waited on until the business
 * name arrives. open stores the activity in the vendor field that the other helpers read, so it
 * must run first in every test. tab selects a tab, drains the main looper so the pager attaches
 * the fragment, and finds it by the tag FragmentPagerAdapter gives its pages. bar returns the
 * bottom navigation. Asha is signed in before each test; vendor 1 has a website and vendor 3 has
 * none.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.JoinQueueActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.appointment.VendorDetailsFragment;
import app.appointment.VendorQueueFragment;
import app.appointment.VendorServiceFragment;
import app.appointment.WeeklyScheduleFragment;

/** A vendor's screen, its header, bottom bar and its four tabs. */
public class VendorTest extends AppTest {
    SearchResultDetailsScreenActivity vendor;

    @Before
    public void signInAsha() {
        signIn(ASHA);
    }

    void open(int vendorId) {
        vendor = Robolectric.buildActivity(SearchResultDetailsScreenActivity.class,
                new Intent(context(), SearchResultDetailsScreenActivity.class).putExtra("VENDOR_ID", vendorId)).setup().get();
        // The header is filled from the server's reply, so a non-empty business name signals that
        // loading is done.
        waitUntil(() -> vendor.businessNameText.length() > 0);
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T tab(int position) {
        vendor.tabLayout.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The caller chooses T, so a wrong type fails with ClassCastException at the assignment;
        // the result is null if the page is not attached.
        return (T) vendor.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vendor_view_pager + ":" + position);
    }

    BottomNavigationView bar() {
        return vendor.findViewById(R.id.navigation);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void vendorScreenShowsItsHeaderTabsAndBadge() throws Exception {
        // Makes a booking first, so the notifications badge has something to count; the test
        // expects the count to be 1.
        BookingTest.bookCafe(LocalDate.now().plusDays(1), 0);
        open(1);
        assertEquals("City Care Clinic", vendor.businessNameText.getText().toString());
        assertEquals("80 Feet Road, Koramangala, Bengaluru", vendor.addressText.getText().toString());
        assertEquals(4, vendor.tabLayout.getTabCount());
        assertEquals("Opening Hours", vendor.tabLayout.getTabAt(2).getText().toString());
        waitUntil(() -> vendor.notificationBadge != null);
        assertEquals(1, bar().getBadge(R.id.navigation_notifications).getNumber());
        vendor.readMoreText.performClick();
        // Read more lifts the description to ten lines.
        assertEquals(10, vendor.descriptionText.getMaxLines());
        vendor.websiteText.performClick();
        assertEquals("https://backend.example/site/1", shadowOf(vendor).getNextStartedActivity().getDataString());
        bar().setSelectedItemId(R.id.navigation_search);
        Intent home = shadowOf(vendor).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The search item sends the user back to Home with Navigation extra 2.
        assertEquals(2, home.getIntExtra("Navigation", 0));
    }

    @Test
    public void vendorWithoutAWebsiteHidesItsRow() {
        open(3);
        assertEquals(View.GONE, vendor.websiteRow.getVisibility());
    }

    @Test
    public void queuesTabListsTheQueuesAndARowOpensJoining() throws Exception {
        open(1);
        VendorQueueFragment queues = tab(0);
        // Rows are bound only after the server replies; this vendor has two queues.
        waitUntil(() -> queues.queueList.getChildCount() == 2);
        assertEquals("Pharmacy counter", text(queues.queueList.getChildAt(1), R.id.queue_title));
        // Each value stands on its label's line: the average time, then the next slot.
        View row = queues.queueList.getChildAt(0);
        assertEquals(row.findViewById(R.id.avg_time_view).getParent(), row.findViewById(R.id.service_view).getParent());
        assertEquals(row.findViewById(R.id.next_slot_view).getParent(), row.findViewById(R.id.queue_view).getParent());
        // The slot queue's row bound again to the walk-in queue, as a reused row is: no remaining count.
        queues.adapter.bindViewHolder(queues.queueList.getChildViewHolder(row), 1);
        assertEquals(View.GONE, row.findViewById(R.id.capacity_view).getVisibility());
        // Advances the main clock by a second so that pending posted work runs before the refresh
        // case below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A tap while the list is being refreshed, before its rows are bound again, opens nothing.
        queues.queueList.getAdapter().notifyDataSetChanged();
        queues.queueList.getChildAt(1).performClick();
        assertNull(shadowOf(vendor).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        queues.queueList.getChildAt(1).performClick();
        Intent join = shadowOf(vendor).getNextStartedActivity();
        assertEquals(JoinQueueActivity.class.getName(), join.getComponent().getClassName());
        // The second row is queue 102. Its type travels as the string "2", not as an int.
        assertEquals(102, join.getIntExtra("ID", 0));
        assertEquals("2", join.getStringExtra("QUEUE_TYPE"));

        // A later answer (the fragment asks again on each resume) in which the vendor has no queues.
        queues.responseCallback.handleJsonResponse(new JSONObject("{\"Status\":true,\"Response\":[]}"));
        // An empty answer hides only the list; the content layout stays visible.
        assertEquals(View.VISIBLE, queues.contentLayout.getVisibility());
        assertEquals(View.GONE, queues.queueList.getVisibility());
    }

    @Test
    public void servicesAndHoursTabsShowTheVendorsServicesAndWeek() {
        open(1);
        VendorServiceFragment services = tab(1);
        // The services list has three rows; the one at index 1 is child vaccination, with a 10
        // minute rate.
        waitUntil(() -> services.recyclerView.getChildCount() == 3);
        assertEquals("Child vaccination", text(services.recyclerView.getChildAt(1), R.id.service_value));
        assertEquals("10 min", text(services.recyclerView.getChildAt(1), R.id.rate));
        WeeklyScheduleFragment hours = tab(2);
        waitUntil(() -> hours.scheduleList.getChildCount() == 7);
        // Rows are keyed by their day title, so the checks do not depend on row order. Each
        // opening interval takes its own line, ending in a newline, and a day with none reads
        // "Closed".
        Map<String, String> week = new HashMap<>();
        for (int i = 0; i < 7; i++) {
            View row = hours.scheduleList.getChildAt(i);
            week.put(text(row, R.id.title), text(row, R.id.status_text));
        }
        assertEquals("09:00 - 13:00\n14:00 - 18:00\n", week.get("Monday"));
        assertEquals("09:00 - 13:00\n", week.get("Saturday"));
        assertEquals("Closed", week.get("Sunday"));
    }

    @Test
    public void detailsTabMarksTheVendorAndCallsIt() {
        open(1);
        VendorDetailsFragment details = tab(3);
        GoogleMap map = details.mapFragment.map;
        // The map object exposes its markers and camera zoom as plain fields, and the marker is
        // polled for until it is placed.
        waitUntil(() -> map.markers.size() == 1);
        assertEquals(12.9345, map.markers.get(0).position.latitude, 1e-9);
        assertEquals(10f, map.cameraZoom, 0f);
        assertEquals("80 Feet Road, Koramangala, Bengaluru", details.titleText.getText().toString());
        // The details tab hides the bottom bar.
        assertEquals(View.GONE, bar().getVisibility());
        details.confirmButton.performClick();
        // Confirm asks for CALL_PHONE first, and the call starts only after the result reports a
        // grant. The grant is given on the shadow application, and the answer is then replayed to
        // onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest asked = shadowOf(vendor).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(vendor.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        vendor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(vendor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed number is 91 followed by the vendor's own number.
        assertEquals("tel:918040001001", call.getDataString());
    }
}
