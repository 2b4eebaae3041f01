/*
 * Robolectric checks of the about screen and of the settings list reached from Home. The about
 * test reads the version and rights texts straight from the activity's fields. The settings test
 * signs a user in and switches Home's bottom bar to the alerts item. It waits until the settings
 * fragment fills the frame, then clicks each row and inspects the intent Home starts. Started
 * intents queue up on the shadow activity, so each click is followed by exactly one
 * getNextStartedActivity; this keeps the queue in step with the rows.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.queue.user.activityes.AboutusActivity;
import com.queue.user.activityes.ContactAndFeedbackActivity;
import com.queue.user.activityes.FAQsActivity;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.ProfileSettingActivity;
import com.queue.user.activityes.WebPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.appointment.SettingsFragment;

/** The settings hub and about us. */
public class SettingsTest extends AppTest {
    @Test
    public void aboutShowsTheVersionAndRights() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_version), about.versionText.getText().toString());
        assertEquals("All rights reserved.", about.rightsText.getText().toString());
    }

    @Test
    public void eachSettingsRowOpensItsScreen() {
        signIn(ASHA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNavigation.setSelectedItemId(R.id.navigation_alerts);
        // The fragment swap does not happen at once when the item is selected, so the test polls
        // until the frame holds a SettingsFragment before looking it up.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList) instanceof SettingsFragment);
        Fragment settings = home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);
        // Drops any intents Home started while it was being set up, so the first one read below
        // belongs to the first row.
        shadowOf(home).clearNextStartedActivities();

        // Each row holds the clicked view id, the activity it must open and the STATUS extra it
        // must carry. A 0 also matches a missing extra, because getIntExtra is given 0 as its
        // default. Terms and privacy both open WebPageActivity and differ only by STATUS 1 and 2.
        Object[][] rows = {
                {R.id.activity_settings_profileTextID, ProfileSettingActivity.class, 0},
                {R.id.activity_settings_aboutusID, AboutusActivity.class, 0},
                {R.id.activity_setting_feedbackid, ContactAndFeedbackActivity.class, 0},
                {R.id.activity_setting_FAQ_ID, FAQsActivity.class, 0},
                {R.id.activity_setting_termsID, WebPageActivity.class, 1},
                {R.id.activity_settings_privacyID, WebPageActivity.class, 2}};
        for (Object[] row : rows) {
            settings.getView().findViewById((int) row[0]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals((int) row[2], next.getIntExtra("STATUS", 0));
        }
        // The notifications row opens the system's per-app notification settings for this package,
        // not a screen of the app.
        settings.getView().findViewById(R.id.activity_setting_notificationLabelID).performClick();
        Intent notifications = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notifications.getAction());
        assertEquals(home.getPackageName(), notifications.getStringExtra("android.provider.extra.APP_PACKAGE"));
        settings.getView().findViewById(R.id.activity_setting_shareID).performClick();
        // The share row starts a chooser, which wraps the actual send intent under EXTRA_INTENT;
        // it is unwrapped here before it is checked.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + home.getPackageName()));
    }
}
