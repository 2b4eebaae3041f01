/*
 * Robolectric checks of sign-in: the number screen asks the server for a code, and the code screen
 * accepts it either typed or read from a broadcast SMS. A number the server does not know is sent
 * on to a name screen before Home. The helpers chain: askForCode fills and submits the number
 * screen, and nextStarted waits for the intent it starts. otpScreenFor then builds the code screen
 * from that very intent, so the code screen sees the same extras. The server records the last code
 * and SMS for each country code and number, and the tests use these records as the expected
 * values.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.EnterOTPActivity;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.UserNameActivity;
import com.queue.user.activityes.WebPageActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;
import client.SmsRetrieverClient;
import config.AppConstants;

/** The phone number, its code (typed or read from the SMS) and a new user's name. */
public class SignInTest extends AppTest {
    /**
     * The first number belongs to the ASHA account on the server; the second is unknown to it and
     * leads to registration.
     */
    private static final String ASHA_NUMBER = "9876543210";
    private static final String NEW_NUMBER = "9123456789";

    @Before
    public void signedOut() {
        // Static fields keep their values across tests in one run. Resetting them keeps an earlier
        // sign-in, language, number or disabled SMS Retriever from leaking into the next test.
        DatabaseHelper.instance = null;
        AppConstants.languageId = 1;
        AppConstants.countryCode = "";
        AppConstants.mobileNumber = "";
        SmsRetrieverClient.unavailable = null;
    }

    private static String toastText() {
        // Returns null when no toast has been shown. The text is read from the toast's own view
        // through toast_text, because these toasts carry a custom layout.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static int sessionUser() {
        // A value of -1 means no user is in the session, and several assertions below rely on
        // that.
        return new PreferenceStore(context()).getUserId();
    }

    /** Waits for the screen the activity starts next and returns its intent. */
    private static Intent nextStarted(Activity activity) {
        // The next screen may start only after an asynchronous server reply. peek leaves the
        // intent queued while polling, and only then is it taken.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** As the user does it: the number typed in the phone screen (India), then "Get the code". */
    private static ContectNumberActivity askForCode(String number) {
        ContectNumberActivity activity = Robolectric.buildActivity(ContectNumberActivity.class).setup().get();
        // 91 is India's calling code, which is why the server is queried with "91".
        activity.ccp.setCountryForPhoneCode(91);
        activity.editText.setText(number);
        activity.button.performClick();
        return activity;
    }

    /** The OTP screen as the number screen opens it, after a code was sent to the number. */
    private EnterOTPActivity otpScreenFor(String number) {
        Intent intent = nextStarted(askForCode(number));
        // The intent alone does not prove that a code was issued, so the server's record is
        // checked as well.
        assertNotNull(server.lastOtp("91", number));
        EnterOTPActivity activity = Robolectric.buildActivity(EnterOTPActivity.class, intent).setup().get();
        // Runs whatever the activity posted to the main thread during setup before the test acts
        // on it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aCodeRequestForTheNumberOpensTheCodeScreen() {
        // A leading 0 is typed here, yet both the server record and AppConstants hold the ten
        // digits without it, so the screen strips the 0.
        ContectNumberActivity activity = askForCode("0" + ASHA_NUMBER);
        assertEquals(EnterOTPActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertNotNull(server.lastOtp("91", ASHA_NUMBER));
        assertEquals("The verification code has been sent", toastText());
        assertEquals(ASHA_NUMBER, AppConstants.mobileNumber);
        assertEquals("91", AppConstants.countryCode);
    }

    @Test
    public void anEmptyOrMalformedNumberGetsNoCode() {
        ContectNumberActivity empty = askForCode("  ");
        // The empty-input toast needs only a drain of the main looper. The short number's message
        // is polled for instead, since it may come after further work.
        ShadowLooper.idleMainLooper();
        assertEquals("Please enter your mobile number", toastText());

        ContectNumberActivity tooShort = askForCode("12");
        waitUntil(() -> "Please enter a valid mobile number".equals(toastText()));
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertNull(shadowOf(tooShort).getNextStartedActivity());
        // Neither attempt reached the server: no code is on record for the short number.
        assertNull(server.lastOtp("91", "12"));
    }

    /** What the SMS Retriever broadcasts when the app's SMS arrives. */
    private void receiveSms(String number) {
        // Builds the broadcast the SMS Retriever API sends: a SUCCESS status plus the full text of
        // the last SMS the server sent to the number, from which the screen takes the code.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, server.lastSms("91", number));
        sms.putExtras(extras);
        context().sendBroadcast(sms);
        // Draining the main looper delivers the broadcast to its registered receivers before the
        // caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCodeReadFromTheSmsSignsTheUserIn() {
        EnterOTPActivity activity = otpScreenFor(ASHA_NUMBER);
        receiveSms(ASHA_NUMBER);

        Intent home = nextStarted(activity);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The code box ends up holding the server's code without any typing, which shows that the
        // screen filled it from the SMS.
        assertEquals(server.lastOtp("91", ASHA_NUMBER), activity.otpView.getText().toString());
        assertEquals(ASHA, sessionUser());
        assertEquals("Asha", AppConstants.firstName);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneThenAccepted() {
        EnterOTPActivity activity = otpScreenFor(ASHA_NUMBER);
        String code = server.lastOtp("91", ASHA_NUMBER);
        // Picks a code that is sure to differ from the real one: if the real code is 111111,
        // 222222 is used instead.
        String wrong = code.equals("111111") ? "222222" : "111111";
        activity.otpView.setText(wrong);
        waitUntil(() -> "Invalid code. Please try again".equals(toastText()));
        // A refused code empties the box, leaves the session at -1 and starts no screen.
        assertEquals("", activity.otpView.getText().toString());
        assertEquals(-1, sessionUser());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Setting the full text is enough to submit, because no button is pressed; the screen
        // checks the code once it is complete.
        activity.otpView.setText(code);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(ASHA, sessionUser());
    }

    @Test
    public void withoutTheSmsRetrieverTheCodeScreenSaysErrorAndReadsNoSms() {
        // With the retriever client failing, the code screen shows a custom toast reading "Error",
        // and a later SMS broadcast fills nothing in.
        SmsRetrieverClient.unavailable = new IllegalStateException("no Google Play services");
        EnterOTPActivity activity = otpScreenFor(ASHA_NUMBER);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.txtMessage);
        assertEquals("Error", message.getText().toString());
        receiveSms(ASHA_NUMBER);
        assertEquals("", activity.otpView.getText().toString());
    }

    @Test
    public void aRequiredUpdateLeavesOnlyTheWayToTheStore() {
        // Publishes a newer version marked "high", which the number screen treats on launch as an
        // update it cannot skip.
        server.publishAppVersion("2.0", "high");
        ContectNumberActivity activity = Robolectric.buildActivity(ContectNumberActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("This software requires an update", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // There is no negative button and back does not close the dialog, so the positive button
        // is the only way on.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button opens the store page for the app's package, then finishes the
        // activity.
        assertEquals("market://details?id=com.queue.user", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheirPagesOncePerVisit() {
        ActivityController<ContectNumberActivity> screen = Robolectric.buildActivity(ContectNumberActivity.class).setup();
        ContectNumberActivity activity = screen.get();
        // The terms text holds two clickable spans: terms first, then privacy.
        ClickableSpan[] links = ((Spanned) activity.termandcondition.getText()).getSpans(0, activity.termandcondition.length(), ClickableSpan.class);
        links[0].onClick(activity.termandcondition);
        links[1].onClick(activity.termandcondition);
        // Only the first link's intent (STATUS 1) was queued, so the second click within the same
        // visit started nothing. Pausing and resuming resets this, and privacy then opens with
        // STATUS 2.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("STATUS", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());

        screen.pause().resume();
        links[1].onClick(activity.termandcondition);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(2, privacy.getIntExtra("STATUS", 0));
    }

    @Test
    public void resendWorksFromThreeSecondsOnAndSendsANewCode() {
        EnterOTPActivity activity = otpScreenFor(ASHA_NUMBER);
        String first = server.lastSms("91", ASHA_NUMBER);
        // A tap right away sends nothing new: the last SMS stays the same text.
        activity.resendtxt.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(first, server.lastSms("91", ASHA_NUMBER));

        // Advances Robolectric's main-looper clock by three seconds and runs the work that was
        // due. After that, resend produces a new SMS and its own toast.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.resendtxt.performClick();
        waitUntil(() -> !first.equals(server.lastSms("91", ASHA_NUMBER)));
        waitUntil(() -> "The code has been sent".equals(toastText()));
    }

    @Test
    public void aNewNumberGivesItsNameAndIsRegistered() {
        EnterOTPActivity otp = otpScreenFor(NEW_NUMBER);
        otp.otpView.setText(server.lastOtp("91", NEW_NUMBER));
        Intent naming = nextStarted(otp);
        assertEquals(UserNameActivity.class.getName(), naming.getComponent().getClassName());
        // A correct code for an unknown number does not create a session yet; one exists only
        // after registration ends.
        assertEquals(-1, sessionUser());

        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class, naming).setup().get();
        // The done button stays unclickable until both name fields hold text.
        assertFalse(activity.doneButton.isClickable());
        activity.firstNameField.setText("Ravi");
        assertFalse(activity.doneButton.isClickable());
        activity.lastNameField.setText("Kumar");
        assertTrue(activity.doneButton.isClickable());
        activity.doneButton.performClick();

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        int newUser = sessionUser();
        assertNotEquals(-1, newUser);
        assertNotEquals(ASHA, newUser);
        // AppConstants.userId carries the same id as the stored session, as a string.
        assertEquals(String.valueOf(newUser), AppConstants.userId);
        assertEquals("Registered successfully", toastText());
    }

    @Test
    public void aNameWithDigitsSignsOrEmojiIsNotTaken() {
        UserNameActivity activity = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        // An emoji is dropped as it is typed, so the field stays empty. Digits and punctuation get
        // into the fields and are refused only on submit, with a separate message for each field.
        activity.firstNameField.setText("Ravi\uD83D\uDE00");
        assertEquals("", activity.firstNameField.getText().toString());
        activity.firstNameField.setText("Ravi2");
        activity.lastNameField.setText("Kumar");
        activity.doneButton.performClick();
        assertEquals("The first name may contain letters only", toastText());
        activity.firstNameField.setText("Ravi");
        activity.lastNameField.setText("Ku:mar");
        activity.doneButton.performClick();
        assertEquals("The last name may contain letters only", toastText());
        // Draining the looper makes sure that neither refused submit starts a screen later on.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
