/*
 * Both name fields reject invalid characters as they are typed and are capped at 30 characters,
 * while two text watchers switch Done on and off. A tap on Done checks the trimmed names again and
 * shows a toast for the first problem found. Only when both names pass does it build the
 * registration JSON from the names and values held in AppConstants, then send it. The response is
 * handled by registerCallback, not here.
 */
package com.queue.user.activityes;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.queue.user.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

import app.handlers.CallbackDispatcher;
import app.misc.DateLabelUtils;
import app.ui.listeners.InvalidCharacterFilter;
import app.ui.listeners.UserNameTextWatcher;
import base.BaseActivity;
import config.AppConstants;

/**
 * A new user's name. Done is enabled only while both names hold text; it registers the number
 * with the names (the same request as ProfileSettingActivity's save) and CallbackDispatcher 19
 * stores the new user and opens HomeActivity.
 */
public class UserNameActivity extends BaseActivity implements View.OnClickListener {

    public final UserNameActivity selfActivity = this;
    public EditText firstNameField, lastNameField;
    public TextView doneButton, firstNameLabel, lastNameLabel;

    /**
     * A single field instance, so the registration response reaches this screen.
     */
    public final CallbackDispatcher registerCallback = new CallbackDispatcher(this, 19);

    // The same characters ProfileSettingActivity rejects in a name.
    public final Pattern invalidCharPattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_name);
        getSupportActionBar().hide();

        firstNameLabel = findViewById(R.id.scr_first_name_label);
        lastNameLabel = findViewById(R.id.scr_last_name_label);
        firstNameField = findViewById(R.id.scr_first_name_input);
        lastNameField = findViewById(R.id.scr_last_name_input);
        doneButton = findViewById(R.id.scr_done_button);

        // Label keys 18 and 19, with the bundled strings alongside.
        firstNameLabel.setText(DateLabelUtils.lookupLabel(18, selfActivity, getString(R.string.scr_first_name)));
        lastNameLabel.setText(DateLabelUtils.lookupLabel(19, selfActivity, getString(R.string.scr_last_name)));

        // Filters run in order on each edit, so the 30-character cap sees only what
        // InvalidCharacterFilter 0 lets through.
        firstNameField.setFilters(new InputFilter[]{new InvalidCharacterFilter(0), new InputFilter.LengthFilter(30)});
        lastNameField.setFilters(new InputFilter[]{new InvalidCharacterFilter(0), new InputFilter.LengthFilter(30)});
        // Watcher 0 checks the first name, so it goes on the last name field, and 1 the other way.
        lastNameField.addTextChangedListener(new UserNameTextWatcher(this, 0));
        firstNameField.addTextChangedListener(new UserNameTextWatcher(this, 1));

        // The initial disabled look; nothing in this class enables Done, only the watchers do.
        doneButton.setBackgroundResource(R.drawable.gray_button_bg);
        doneButton.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable again.
        doneButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a name made only of spaces counts as empty.
        String firstName = firstNameField.getText().toString().trim();
        String lastName = lastNameField.getText().toString().trim();
        // Any digit anywhere fails, e.g. Ann2.
        Pattern digits = Pattern.compile("[0-9]+");
        // Checks stop at the first failure, so only one toast shows, in this order: first name
        // empty, first name invalid, last name empty, last name invalid.
        if (firstName.isEmpty()) {
            DateLabelUtils.showToast(3, selfActivity, DateLabelUtils.lookupLabel(125, selfActivity, getString(R.string.firstname_mandatory)));
        } else if (digits.matcher(firstName).find() || invalidCharPattern.matcher(firstName).find()) {
            // Both invalid-name cases share label key 217, each passing its own resource string.
            DateLabelUtils.showToast(3, selfActivity, DateLabelUtils.lookupLabel(217, selfActivity, getString(R.string.firstname_valid)));
        } else if (lastName.isEmpty()) {
            DateLabelUtils.showToast(3, selfActivity, DateLabelUtils.lookupLabel(124, selfActivity, getString(R.string.lastname_mandatory)));
        } else if (digits.matcher(lastName).find() || invalidCharPattern.matcher(lastName).find()) {
            DateLabelUtils.showToast(3, selfActivity, DateLabelUtils.lookupLabel(217, selfActivity, getString(R.string.lastname_valid)));
        } else {
            try {
                JSONObject registration = new JSONObject();
                // Id 0: the number has no account yet, so the server creates one.
                registration.put("Id", 0);
                registration.put("FirstName", firstName);
                registration.put("LastName", lastName);
                // Gender is always sent as 1; email, address, picture and coordinates are sent as
                // empty strings.
                registration.put("GenderId", 1);
                registration.put("EmailId", "");
                // Number, language and country code are read from static AppConstants when Done is
                // tapped, so they must already be set by then.
                registration.put("MobileNo", AppConstants.mobileNumber);
                registration.put("Address", "");
                registration.put("ProfilePic", "");
                registration.put("Latitude", "");
                registration.put("Longitude", "");
                registration.put("PrefLangId", AppConstants.languageId);
                registration.put("CountryCode", AppConstants.countryCode);
                JSONObject param = new JSONObject();
                // The registration is nested under UserRegistration, next to Type 1 and an empty
                // DeviceToken.
                param.put("UserRegistration", registration);
                param.put("Type", 1);
                param.put("DeviceToken", "");
                String url = "https://api.appointments.example/User/RegisterUserCountryCode";
                System.out.println("#@ Request for user registrations : " + param);
                // CallbackDispatcher 22 sends param to url, and registerCallback gets the reply.
                new CallbackDispatcher(22, false).sendRequest(selfActivity, registerCallback, param, url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
