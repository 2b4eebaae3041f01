/*
 * Handles the phone-number screen's buttons. Mode 0 resets the shared number fields in
 * AppConstants, takes the app signature hash from AppSignatureHelper, and reads the selected
 * country code and the typed number. If the number is not empty, it sends the OTP request through
 * CallbackHandler so that the activity's appointmentController gets the reply; an empty number
 * shows a toast instead. Other modes only empty the number field. Results are left both in the
 * activity and in static AppConstants fields.
 */
package app.ui.listeners;

import android.view.View;

import app.callbacks.CallbackHandler;
import app.misc.DateLabelUtils;
import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.R;
import config.AppConstants;
import config.AppSignatureHelper;

import java.io.PrintStream;
import java.util.Iterator;

// Click listener of ContectNumberActivity: mode 0 requests an OTP for the entered number, any other mode clears the number field.
public final class GetOtpClickListener implements View.OnClickListener {
    public final int mode;
    public final ContectNumberActivity activity;

    public GetOtpClickListener(ContectNumberActivity host, int mode) {
        this.mode = mode;
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                ContectNumberActivity host = this.activity;
                try {
                    // Resetting first means that a failure midway leaves empty values rather than
                    // the previous request's number.
                    AppConstants.countryCode = "";
                    AppConstants.mobileNumber = "";
                    AppConstants.fullNumber = "";

                    AppSignatureHelper fetcher = new AppSignatureHelper(host);
                    Iterator iterator = fetcher.fetch().iterator();

                    // The last fetched value is kept as the hash key.
                    while (iterator.hasNext()) {
                        String value = (String) iterator.next();

                        // Despite its name, host.countryCode holds the signature hash here and is
                        // sent as HashKey below; with an empty fetch result it keeps whatever it
                        // held before.
                        host.countryCode = value;
                    }

                    AppConstants.countryCode = host.ccp.getSelectedCountryCode().toString().trim();

                    // Leading zeros are dropped, a lone "0" is kept.
                    String number = host.editText.getText().toString().trim().replaceAll("^0+(?!$)", "");

                    AppConstants.mobileNumber = number;
                    PrintStream out = System.out;

                    out.println("Check Number: " + number);
                    AppConstants.mobileNumber = number;
                    // Example: code "91" and number "9876543210" give fullNumber "919876543210",
                    // with no plus sign or separator.
                    AppConstants.fullNumber = AppConstants.countryCode + AppConstants.mobileNumber;
                    // Only emptiness is checked here; length and digits are not validated.
                    if (!AppConstants.mobileNumber.isEmpty()) {
                        StringBuilder urlBuilder = new StringBuilder();

                        urlBuilder.append("https://api.appbackend.example//User/UserSendOTPCountryCode?MobileNo=");
                        urlBuilder.append(AppConstants.mobileNumber);
                        urlBuilder.append("&Type=1&HashKey=");
                        urlBuilder.append(host.countryCode);
                        urlBuilder.append("&LangId=");
                        urlBuilder.append(AppConstants.languageId);
                        urlBuilder.append("&CountryCode=");
                        urlBuilder.append(AppConstants.countryCode);
                        String url = urlBuilder.toString();

                        out.println("#@ URL of Get OTP API: " + url);
                        CallbackHandler handler = new CallbackHandler(17);

                        handler.fetchUrl(host.activity, host.appointmentController, url);
                    } else {
                        ContectNumberActivity self = host.activity;

                        DateLabelUtils.showToast(3, self, DateLabelUtils.lookupLabel(122, self, host.getString(R.string.enter_mobile_number)));
                    }
                } catch (Exception e) {
                    // Any exception in the sequence, including one from the signature fetch, is
                    // only printed, and no toast is shown.
                    e.printStackTrace();
                }

                break;
            default:
                // Only the field is cleared; AppConstants keeps the values of the last request.
                this.activity.editText.setText("");
                break;
        }

    }

}
