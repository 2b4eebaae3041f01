/*
 * Serves two roles on one object. run, posted with a delay, attaches this object as the resend
 * text's click listener. Each later click clears the OTP state, builds the resend URL from
 * AppConstants and fetches it through CallbackHandler, whose answer goes to the activity's
 * responseHandler.
 */
package support;

import android.view.View;

import org.json.JSONException;

import app.callbacks.CallbackHandler;
import com.queue.user.activityes.EnterOTPActivity;
import config.AppConstants;
import config.AppSignatureHelper;

/**
 * Kind 11: three seconds after EnterOTPActivity opens, "Resend the code" starts to work. A tap asks
 * for a new code; MultiHandler 15 (the activity's responseHandler) handles the answer.
 */
public final class DelayedRunnable implements Runnable, View.OnClickListener {
    public final EnterOTPActivity activity;

    public DelayedRunnable(EnterOTPActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.resendtxt.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The last app-signature hash is sent, as for the first code.
        String hashKey = "";
        // The loop keeps only the last hash; if there are no signatures, hashKey stays empty and
        // is sent that way.
        for (String hash : new AppSignatureHelper(activity).fetch()) {
            hashKey = hash;
        }
        // Clears both the stored and the shown code first, so a code typed before the resend is
        // not kept.
        activity.currentOtp = "";
        activity.otpView.setText("");
        String url = "https://api.appbackend.example//User/ResendOTP?MobileNo=" + AppConstants.mobileNumber
                + "&Type=1&HashKey=" + hashKey + "&LangId=" + AppConstants.languageId
                + "&CountryCode=" + AppConstants.countryCode;
        System.out.println("#@ URL of Resend OTP API: " + url);
        try {
            new CallbackHandler(17).fetchUrl(activity.activity, activity.responseHandler, url);
        } catch (JSONException e) {
            // A JSONException from fetchUrl is only printed, and the click shows the user nothing.
            e.printStackTrace();
        }
    }
}
