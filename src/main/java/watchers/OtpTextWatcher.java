/*
 * Watches the OTP field. When the trimmed text is exactly six characters and differs from the last
 * code sent, it builds a verify URL from the number, code, language and country held in
 * AppConstants. It then passes that URL to CallbackHandler.fetchUrl, with the screen's
 * appointmentController as the listener.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import org.json.JSONException;

import app.callbacks.CallbackHandler;
import com.queue.user.activityes.EnterOTPActivity;
import config.AppConstants;

/**
 * Kind 2: the OTP field of EnterOTPActivity. Once six digits are in (typed or read from the SMS),
 * the code is sent for verification; AppointmentController 14 handles the answer.
 */
public final class OtpTextWatcher implements TextWatcher {
    public final EnterOTPActivity activity;

    public OtpTextWatcher(EnterOTPActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimming lets a pasted code with spaces around it still count as six characters.
        String otp = s.toString().trim();
        // The same code is not sent twice in a row.
        if (otp.length() != 6 || otp.equals(activity.currentOtp)) {
            return;
        }
        // The code is stored before the request, so the same code arriving again while it is in
        // flight is skipped, while a different six-character code is still sent.
        activity.currentOtp = otp;
        String url = "https://api.appbackend.example//User/UserVerifyOTPCountryCode?MobileNo=" + AppConstants.mobileNumber
                + "&OTP=" + otp + "&Type=1&LangId=" + AppConstants.languageId + "&CountryCode=" + AppConstants.countryCode;
        System.out.println("#@ URL of Verify OTP API: " + url);
        try {
            new CallbackHandler(17).fetchUrl(activity.activity, activity.appointmentController, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
