/*
 * Covers the profile screen: saving a changed name and language, refusing invalid names, signing
 * out and deactivating. Each test resets the static label and name state, signs in and opens the
 * screen through openProfile, which waits until the language spinner has its adapter.
 * assertSignedOut checks the three signs of an ended session. assertServerForgotAsha then opens a
 * new screen with the old user id to show that the server no longer accepts it.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.ProfileSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;
import config.AppConstants;
import model.LanguageOption;

/** The profile and language, signing out and deactivating the account. */
public class ProfileTest extends AppTest {
    @Before
    public void freshLabels() {
        // Statics outlive a test's application, so the helper, the language and the cached first
        // name are set back to what a new run starts with.
        DatabaseHelper.instance = null;
        AppConstants.languageId = 1;
        AppConstants.firstName = null;
    }

    private static ProfileSettingActivity openProfile() {
        ProfileSettingActivity activity = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        // The spinner gets its adapter once the languages arrive, and the tests select from it by
        // language id.
        waitUntil(() -> activity.languageSpinner.getAdapter() != null);
        return activity;
    }

    /** The session ended: the number screen opened with the task cleared and no user is stored. */
    private static void assertSignedOut(ProfileSettingActivity activity) {
        waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContectNumberActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK removes the profile and the screens beneath it, so back cannot return to a
        // signed-in screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // -1 is the stored user id once the user is cleared.
        assertEquals(-1, new PreferenceStore(context()).getUserId());
    }

    /** The server no longer knows user 1: a screen opened with its id is sent back to the number screen. */
    private static void assertServerForgotAsha() {
        signIn(ASHA);
        ProfileSettingActivity stale = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        assertSignedOut(stale);
    }

    @Test
    public void savedNameAndLanguageAreWhatTheServerThenReturns() {
        signIn(ASHA);
        ProfileSettingActivity profile = openProfile();
        assertEquals("Asha", profile.firstNameInput.getText().toString());
        profile.firstNameInput.setText("Anita");
        Spinner spinner = profile.languageSpinner;
        // Selection goes by the option's id, not by a fixed position, since the order comes from
        // the loaded list.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((LanguageOption) spinner.getItemAtPosition(i)).id == 2) spinner.setSelection(i);
        }
        // Leaving with back is what saves; the waits then see the new name in AppConstants and
        // label 109 in the new language.
        profile.onBackPressed();
        waitUntil(() -> "Anita".equals(AppConstants.firstName));
        waitUntil(() -> "Profil".equals(DateLabelUtils.lookupLabel(109, context(), "")));

        ProfileSettingActivity again = openProfile();
        assertEquals("Anita", again.firstNameInput.getText().toString());
        assertEquals(2, ((LanguageOption) again.languageSpinner.getSelectedItem()).id);
        // The French labels the spinner loaded are the ones the screen shows.
        assertEquals("Profil", again.titleLabel.getText().toString());
    }

    @Test
    public void emptyOrDigitNamesAreRefusedAndNotSent() {
        signIn(ASHA);
        // Each case gives a first name, a last name and the expected toast: empty, a digit, blank,
        // and a digit in the last name.
        String[][] cases = {{"", "Rao", "Please enter your first name"}, {"Asha2", "Rao", "Please enter a valid name"},
                {"Anita", " ", "Please enter your last name"}, {"Anita", "R2", "Please enter a valid name"}};
        for (String[] c : cases) {
            ProfileSettingActivity profile = openProfile();
            // Waits until label 217 has loaded, so the screen's labels are in place before back is
            // pressed.
            waitUntil(() -> !DateLabelUtils.lookupLabel(217, context(), "").isEmpty());
            profile.firstNameInput.setText(c[0]);
            profile.lastNameInput.setText(c[1]);
            profile.onBackPressed();
            assertFalse(profile.isFinishing()); // the user can mend the name
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
            assertEquals(c[2], toast.getText().toString());
        }
        // The server still returns the original name, so none of the refused saves was sent.
        assertEquals("Asha", openProfile().firstNameInput.getText().toString());
    }

    @Test
    public void signingOutEndsTheSessionAtTheServer() {
        signIn(ASHA);
        ProfileSettingActivity profile = openProfile();
        // The sign-out carries the device's push token.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), profile.deviceToken);
        profile.findViewById(R.id.sign_out_layout).performClick();
        assertSignedOut(profile);
        assertServerForgotAsha();
    }

    @Test
    public void deactivatingDeletesTheAccountAtTheServer() {
        signIn(ASHA);
        ProfileSettingActivity profile = openProfile();
        profile.findViewById(R.id.deactive_account_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSignedOut(profile);
        assertServerForgotAsha();
    }
}
