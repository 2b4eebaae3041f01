/*
 * Robolectric checks of the launcher. Signed out, it loads three intro slides that lead to the
 * phone-number screen; signed in, it goes to Home, opening a linked vendor first when a deep link
 * carries a numeric vendor id. Offline, it offers the network settings instead.
 * DatabaseHelper.instance is cleared before each test so that the labels are loaded again rather
 * than reused. launchUntilSlides waits for three slide pages, and nextScreen pops one started
 * intent per call, returning null when none is queued.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;
import com.queue.user.activityes.WelcomeActivity1;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;

/** The launcher loads the languages and labels, then opens Home or shows the intro. */
public class WelcomeTest extends AppTest {
    @Before
    public void freshLabels() {
        DatabaseHelper.instance = null;
    }

    private static WelcomeActivity1 launchUntilSlides() {
        WelcomeActivity1 activity = Robolectric.buildActivity(WelcomeActivity1.class).setup().get();
        // The slides are filled in only after the labels load, so the test waits for all three.
        waitUntil(() -> activity.adapter.getCount() == 3);
        return activity;
    }

    private static String nextScreen(WelcomeActivity1 activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signedOutUserGoesThroughTheSlidesToThePhoneNumber() {
        WelcomeActivity1 activity = launchUntilSlides();
        View page = activity.viewPager.getChildAt(0);
        assertEquals("Fed up of queues? Annoying & super-slow", ((TextView) page.findViewById(R.id.scr_slide_title)).getText().toString());
        // Get started stays hidden until the last slide. Two Next clicks move from page 0 to page
        // 2, which swaps the buttons.
        assertEquals(View.INVISIBLE, activity.getStartedButton.getVisibility());
        activity.nextButton.performClick();
        activity.nextButton.performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.getStartedButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.nextButton.getVisibility());

        activity.getStartedButton.performClick();
        assertEquals(ContectNumberActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
        // The "isIntroOpnend" flag in "myPrefs" records that the intro was finished; mode 0 is
        // MODE_PRIVATE.
        assertTrue(context().getSharedPreferences("myPrefs", 0).getBoolean("isIntroOpnend", false));
    }

    @Test
    public void landingOnTheLastSlideStaysAndADragPastItLeaves() {
        WelcomeActivity1 activity = launchUntilSlides();
        ViewPager pager = activity.viewPager;
        // Setting the page in code, even onto the last slide, starts nothing. Only a drag past the
        // last page leaves the launcher; fakeDragBy(-100) pulls the content 100 pixels left,
        // toward a page that does not exist.
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        assertNull(nextScreen(activity));
        pager.beginFakeDrag();
        pager.fakeDragBy(-100);
        pager.endFakeDrag();
        assertEquals(ContectNumberActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void signedInUserGoesHomeInTheSavedLanguageAndOnToTheLinkedVendor() {
        signIn(2);
        new PreferenceStore(context()).setLanguageId(2);
        // The deep link nests the target link as a query parameter, with its "=" escaped as %3D,
        // and vendorID 3 is read from that inner link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://queue.page.link/?link=https://queue.example/vendor?vendorID%3D3"));
        WelcomeActivity1 activity = Robolectric.buildActivity(WelcomeActivity1.class, link).setup().get();
        waitUntil(() -> activity.isFinishing());
        // The vendor intent is queued before Home's, so the first pop is vendor 3 and the second
        // is Home.
        Intent vendor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultDetailsScreenActivity.class.getName(), vendor.getComponent().getClassName());
        assertEquals(3, vendor.getIntExtra("VENDOR_ID", 0));
        assertEquals(HomeActivity.class.getName(), nextScreen(activity));
        // The signed-in path shows no slides at all.
        assertEquals(0, activity.adapter.getCount());
        // Because language 2 was saved, label 4 resolves to that language's text rather than
        // "Next".
        assertEquals("Suivant", DateLabelUtils.lookupLabel(4, activity, "Next"));
    }

    @Test
    public void aLinkedVendorThatIsNotANumberOpensOnlyHome() {
        signIn(2);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://queue.page.link/?link=https://queue.example/vendor?vendorID%3Dabc"));
        WelcomeActivity1 activity = Robolectric.buildActivity(WelcomeActivity1.class, link).setup().get();
        waitUntil(() -> activity.isFinishing());
        // With "abc" as the vendor, no vendor screen is queued; draining the looper first rules
        // out one arriving late, so Home is the first intent popped.
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void offlineTheLauncherOffersTheNetworkSettings() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE));
        // With no network info for either mobile or wifi, the device appears offline.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        WelcomeActivity1 activity = Robolectric.buildActivity(WelcomeActivity1.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The settings screen is started for a result, not with a plain start.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.SETTINGS", settings.intent.getAction());
        assertEquals(9003, settings.requestCode);
    }
}
