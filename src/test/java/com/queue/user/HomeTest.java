/*
 * Robolectric tests for HomeActivity's bottom bar. shown runs the main looper so pending fragment
 * transactions commit, then reads the fragment in the tab container, and tap clicks a bar item
 * before doing the same. The tests cover the fragment each item opens, the unread badge, and the
 * camera and notification permission requests. They also cover the starting tab set by an extra,
 * the redirect after a server-side sign-out, and the two-press back exit.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.HomeActivity;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.appointment.AppointmentsFragment;
import app.appointment.NotificationsFragment;
import app.appointment.QrScannerFragment;
import app.appointment.SearchFragment;
import app.appointment.SettingsFragment;
import app.callbacks.PreferenceStore;

/** HomeActivity, its bottom bar and the unread badge. */
public class HomeTest extends BookingTest {
    private static Fragment shown(HomeActivity home) {
        // Without idling, findFragmentById could still return the previous tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);
    }

    private static Fragment tap(HomeActivity home, int item) {
        home.findViewById(item).performClick();
        return shown(home);
    }

    @Test
    public void barSwitchesTabsAndTheNotificationsTabClearsTheUnreadBadge() throws Exception {
        // A booking for tomorrow leaves one unread notification, which the badge count of 1 below
        // relies on.
        bookCafe(LocalDate.now().plusDays(1), 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(shown(home) instanceof AppointmentsFragment);
        // getBadge gives null until the activity has created the badge after the count arrives, so
        // the test waits before reading it.
        waitUntil(() -> home.bottomNavigation.getBadge(R.id.navigation_notifications) != null);
        BadgeDrawable badge = home.bottomNavigation.getBadge(R.id.navigation_notifications);
        assertTrue(badge.isVisible());
        assertEquals(1, badge.getNumber());

        assertTrue(tap(home, R.id.navigation_search) instanceof SearchFragment);
        assertTrue(tap(home, R.id.navigation_alerts) instanceof SettingsFragment);
        // A late answer to those taps' count requests (still 1 unread) would show the badge again.
        dropPendingRequests();
        assertTrue(tap(home, R.id.navigation_notifications) instanceof NotificationsFragment);
        // The same BadgeDrawable read earlier is checked, so opening the notifications tab hides
        // that badge rather than replacing it.
        assertFalse(badge.isVisible());
        assertTrue(tap(home, R.id.navigation_appointments) instanceof AppointmentsFragment);
    }

    @Test
    public void scannerTabOpensOnlyOnceTheCameraIsAllowed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without the camera permission the tap asks for it and the appointments tab stays in
        // place.
        assertTrue(tap(home, R.id.navigation_qr_code) instanceof AppointmentsFragment);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // Granting through the shadow application lets the permission check pass on the next tap.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(tap(home, R.id.navigation_qr_code) instanceof QrScannerFragment);
    }

    @Test
    public void navigationExtraPicksTheStartingTab() {
        // A Navigation value of 5 starts on the settings tab instead of the appointments tab.
        Intent intent = new Intent(context(), HomeActivity.class).putExtra("Navigation", 5);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(shown(home) instanceof SettingsFragment);
    }

    @Test
    public void signedOutUserIsSentBackToThePhoneNumber() throws Exception {
        get("User/SignOutUser?UserId=" + ASHA + "&IsAndroid=true&DeviceToken=");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(home::isFinishing);
        assertEquals(ContectNumberActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals(-1, new PreferenceStore(home).getUserId());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first press only shows the toast; a second press within two seconds closes the
        // activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("Press back again to exit", lastToast());
        // Advancing 2.1 seconds lets the two-second window lapse, so the next press counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationPermissionAnswerIsToldToTheUser() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // Feeds the recorded request code back with a denial, as the system would after the user
        // refuses.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please enable notifications from settings to receive updates", lastToast());
    }
}
