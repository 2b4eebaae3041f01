/*
 * Shows and edits the signed-in user's profile. onCreate binds the views, limits what the name
 * fields accept, fills the labels, requests the stored profile for the saved user id and asks
 * Firebase Messaging for a device token. Pressing back checks both names and, only if they pass,
 * posts a registration update with the chosen language and deviceToken before closing. The
 * deactivate row opens a yes/no dialog, and the sign-out row sends a sign-out request with the
 * user id and deviceToken. deviceToken and selectedLanguageId are read by these requests but never
 * assigned anywhere in this class.
 */
package com.queue.user.activityes;

import dialogs.AlertBuilder;

import app.appointment.UrlBuilder;
import app.callbacks.CallbackHandler;
import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;
import app.handlers.CallbackDispatcher;
import app.misc.DateLabelUtils;
import app.queue.handlers.QueueResponseHandler;
import handlers.MultiHandler;
import app.ui.listeners.DeleteAccountDialogListener;
import app.ui.listeners.DialogCancelListener;
import app.ui.listeners.InvalidCharacterFilter;
import app.ui.listeners.ProfileResponseHandler;

import controllers.AppointmentController;

import tasks.TokenCompleteListener;

import base.BaseActivity;

import config.AppConstants;

import app.utils.AppUtils;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.queue.user.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Alias of the activity, passed wherever a handler or helper needs the activity as its
     * context.
     */
    public final ProfileSettingActivity self = this;
    /**
     * Sent with both the profile update and the sign-out request; until another writer sets this
     * public field, those requests carry the empty initial value.
     */
    public String deviceToken = "";

    public TextView titleLabel, firstNameLabel, lastNameLabel, languageLabel, phoneLabel, queuesJoinedLabel, signOutLabel, deactivateLabel;
    public EditText firstNameInput, lastNameInput;
    public TextView firstNameLabelView, lastNameLabelView;
    public RelativeLayout signOutLayout, deactivateLayout;
    public Spinner languageSpinner;

    public PreferenceStore userHelper;
    public DatabaseHelper settingsCache;

    /**
     * Used as both the enter and exit animation in overridePendingTransition, where 0 means no
     * animation.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Only printed in onBackPressed; the update takes MobileNo from AppConstants, not from here.
     */
    public String contactNumber = "";
    public final ArrayList pendingList = new ArrayList<>();
    public String firstName = "";
    public String lastName = "";

    public ArrayList languageList;
    public int languageIndex;
    /**
     * Sent as PrefLangId and also saved to PreferenceStore when the profile update is built.
     */
    public int selectedLanguageId;

    /**
     * A character class, so find() succeeds if any one listed character appears anywhere. For
     * example, "Anne-Marie" fails on '-', "O'Neil" fails on the apostrophe, and "Jr." fails on
     * '.'. The four backslashes in the Java string stand for one literal backslash.
     */
    public final Pattern invalidCharPattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");

    /**
     * Each label gets its text from DateLabelUtils.lookupLabel, given a numeric key, the activity
     * and an English default string. It must run after onCreate has found the views, or the label
     * fields are still null.
     */
    public final void setLabels() {
        titleLabel.setText(DateLabelUtils.lookupLabel(109, self, "Profile"));
        firstNameLabel.setText(DateLabelUtils.lookupLabel(18, self, "First Name"));
        lastNameLabel.setText(DateLabelUtils.lookupLabel(19, self, "Last Name"));
        languageLabel.setText(DateLabelUtils.lookupLabel(179, self, "Language"));
        phoneLabel.setText(DateLabelUtils.lookupLabel(9, self, "Phone Number"));
        queuesJoinedLabel.setText(DateLabelUtils.lookupLabel(180, self, "No of queues joined so far"));
        signOutLabel.setText(DateLabelUtils.lookupLabel(181, self, "Sign Out"));
        deactivateLabel.setText(DateLabelUtils.lookupLabel(182, self, "Deactivate Account"));
    }

    /**
     * Receives the profile-info response requested in onCreate. updateCallback below is the same
     * handler type with code 1, and receives the update posted from onBackPressed.
     */
    public final ProfileResponseHandler profileCallback = new ProfileResponseHandler(this, 0);
    public final MultiHandler settingsCallback = new MultiHandler(this, 18);
    public final QueueResponseHandler queueCallback = new QueueResponseHandler(this, 19);

    public final CallbackDispatcher deactivateCallback = new CallbackDispatcher(this, 17);

    /**
     * Receives the sign-out response sent from onClick.
     */
    public final AppointmentController signOutApiCallback = new AppointmentController(this, 17);

    public final ProfileResponseHandler updateCallback = new ProfileResponseHandler(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        setContentView(R.layout.activity_profileseeting);
        getSupportActionBar().hide();

        firstNameInput = findViewById(R.id.firstname_input);
        lastNameInput = findViewById(R.id.lasttname_input);
        firstNameLabelView = findViewById(R.id.first_name_label);
        lastNameLabelView = findViewById(R.id.last_name_label);
        languageSpinner = findViewById(R.id.language_spinner);
        signOutLayout = findViewById(R.id.sign_out_layout);
        deactivateLayout = findViewById(R.id.deactive_account_layout);
        titleLabel = findViewById(R.id.title_label);
        firstNameLabel = findViewById(R.id.first_name);
        lastNameLabel = findViewById(R.id.last_name);
        languageLabel = findViewById(R.id.language_label);
        phoneLabel = findViewById(R.id.contact_number_label);
        queuesJoinedLabel = findViewById(R.id.queueCount);
        signOutLabel = findViewById(R.id.sign_out_txt);
        deactivateLabel = findViewById(R.id.deactivate_txt);

        // Applies InvalidCharacterFilter(0) and a 30-character cap while the user types.
        // onBackPressed still runs its own digit and symbol checks before saving.
        firstNameInput.setFilters(new InputFilter[]{new InvalidCharacterFilter(0), new InputFilter.LengthFilter(30)});
        lastNameInput.setFilters(new InputFilter[]{new InvalidCharacterFilter(0), new InputFilter.LengthFilter(30)});

        settingsCache = DatabaseHelper.getInstance(self);
        // Called only after every label view has been found above.
        setLabels();

        signOutLayout.setOnClickListener(this);
        deactivateLayout.setOnClickListener(this);
        userHelper = new PreferenceStore(this);
        // call API to get user profile details
        String userId = String.valueOf(userHelper.getUserId());
        // The URL is built from the stored user id and the profile-settings endpoint.
        String url = UrlBuilder.buildUrlPrefixed(userId, "https://api.appointments.example/User/GetProfileInfoSettings?UserId=");
        AppUtils.printLog("#@ Setting Profile Url : ", url, System.out);
        try {
            // If fetchUrl throws JSONException, only the stack trace is printed and no retry is
            // made, so the fields keep whatever the layout shows.
            new CallbackHandler(17).fetchUrl(self, profileCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Requests the token asynchronously; the listener, created with code 3, receives the
        // result.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenCompleteListener(this, 3));

    }

    @Override
    public final void onBackPressed() {
        // The screen closes only once the names pass the checks below; a failed check keeps it
        // open with a toast.
        firstName = firstNameInput.getText().toString().trim();
        lastName = lastNameInput.getText().toString().trim();

        System.out.println("#@ Contact No : " + contactNumber);

        // find() is true if a digit appears anywhere, so "Anna2" is rejected just like "2".
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher m1 = pattern.matcher(firstName.trim());
        Matcher m2 = pattern.matcher(lastName.trim());
        boolean b1 = m1.find();
        boolean b2 = m2.find();

        // The checks run in this order: first name empty, then first name with a digit or symbol,
        // then last name empty, then last name with a digit or symbol. The first failure shows its
        // toast and stops. For example, first "Ann" and last "" shows lastname_mandatory, and the
        // screen stays open.
        if (!firstName.equals("")) {
            String temp = firstName.trim();
            if (!b1 && !invalidCharPattern.matcher(temp).find()) {
                String temp1 = lastName.trim();
                if (!temp1.equals("")) {
                    String temp2 = lastName.trim();
                    if (!b2 && !invalidCharPattern.matcher(temp2).find()) {
                        JSONObject param = new JSONObject();
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("Id", userHelper.getUserId());
                            obj.put("FirstName", firstName.trim());
                            obj.put("LastName", lastName.trim());
                            obj.put("GenderId", 1);
                            obj.put("EmailId", "");
                            obj.put("MobileNo", "");
                            obj.put("Address", "");
                            obj.put("ProfilePic", "");
                            obj.put("Latitude", "");
                            obj.put("Longitude", "");
                            obj.put("PrefLangId", selectedLanguageId);
                            // The second put on MobileNo replaces the empty string stored a few
                            // lines above with AppConstants.mobileNumber.
                            obj.put("MobileNo", AppConstants.mobileNumber);
                            obj.put("CountryCode", AppConstants.countryCode);

                            // The body nests the user fields under UserRegistration, next to Type
                            // 1 and DeviceToken.
                            param.put("UserRegistration", obj);
                            param.put("Type", 1);

                            // The language id is saved locally before the request is sent, so it
                            // is kept whatever the server answers.
                            new PreferenceStore(this).setLanguageId(selectedLanguageId);

                            param.put("DeviceToken", deviceToken);
                            System.out.println("FIND 123 : " + deviceToken);

                            // call API
                            System.out.println("#@ Request for user registrations : " + param.toString());
                            String url = "https://api.appointments.example/User/RegisterUserCountryCode";

                            System.out.println("#@ URL of user registrations : " + url);
                            new CallbackDispatcher(22, false).sendRequest(self, updateCallback, param, url);
                            // Closes the screen right after the request is handed over, so closing
                            // does not depend on updateCallback. If building or sending throws,
                            // the catch skips this line and the screen stays open with only a
                            // stack trace.
                            super.onBackPressed();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        DateLabelUtils.showToast(3, self, DateLabelUtils.lookupLabel(217, self, getString(R.string.lastname_valid)));
                    }
                } else {
                    DateLabelUtils.showToast(3, self, DateLabelUtils.lookupLabel(124, self, getString(R.string.lastname_mandatory)));
                }
            } else {
                DateLabelUtils.showToast(3, self, DateLabelUtils.lookupLabel(217, self, getString(R.string.firstname_valid)));
            }
        } else {
            DateLabelUtils.showToast(3, self, DateLabelUtils.lookupLabel(125, self, getString(R.string.firstname_mandatory)));
        }
        // Runs on every branch, including failed checks that leave the screen open.
        overridePendingTransition(DEFAULT_FLAG, DEFAULT_FLAG);
    }

    @Override
    public void onClick(View v) {
        // The Yes button goes to DeleteAccountDialogListener and No goes to DialogCancelListener;
        // nothing is sent until the user picks one.
        if (v.getId() == R.id.deactive_account_layout) {
            AlertBuilder dlgBuilder = new AlertBuilder(self);
            String message = DateLabelUtils.lookupLabel(353, self, "Are you sure you want to deactivate your account?");
            dlgBuilder.setMessage(message);
            dlgBuilder.setPositiveButton(DateLabelUtils.lookupLabel(300, self, "Yes"), new DeleteAccountDialogListener(this, 0));
            dlgBuilder.setNegativeButton(DateLabelUtils.lookupLabel(301, self, "No"), new DialogCancelListener(3));
            dlgBuilder.show();

        } else if (v.getId() == R.id.sign_out_layout) {
            // Re-reads the user id from a fresh PreferenceStore, then puts it, IsAndroid=true and
            // deviceToken straight into the query string.
            userHelper = new PreferenceStore(this);
            String userId = String.valueOf(userHelper.getUserId());
            String url = "https://api.appointments.example/User/SignOutUser?UserId=" + userId + "&IsAndroid=true&DeviceToken=" + deviceToken;

            AppUtils.printLog("#@ Signout acount API : ", url, System.out);
            CallbackHandler api = new CallbackHandler(17);

            try {
                // A JSONException is only printed; the activity stays open and signOutApiCallback
                // is not called.
                api.fetchUrl(self, signOutApiCallback, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
