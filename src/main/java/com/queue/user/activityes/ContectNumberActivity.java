/*
 * Runs the phone number entry screen. It styles the country picker, fills labels from
 * DateLabelUtils and turns the terms text into two clickable, coloured links. It attaches
 * GetOtpClickListener to the code button and the info icon, and starts an app version request
 * handled by queueResponseHandler. It also resets the shared AppConstants flags isResumed and
 * pendingPhone, and fills the phone field from a Credential returned for request code 1703.
 */
package com.queue.user.activityes;

import font.FontLoader;

import controllers.AppointmentController;

import app.callbacks.CallbackHandler;

import app.misc.DateLabelUtils;

import app.queue.handlers.QueueResponseHandler;

import app.ui.listeners.GetOtpClickListener;
import app.ui.listeners.LinkClickSpan;

import config.AppConstants;
import common.CustomTypefaceSpan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.hbb20.CountryCodePicker;
import com.queue.user.R;

import base.BaseActivity;

import org.json.JSONException;

public class ContectNumberActivity extends BaseActivity implements View.OnClickListener {

    public final ContectNumberActivity activity = this;
    public Button button;
    public TextView termandcondition;
    public EditText editText;
    public CountryCodePicker ccp;
    public ImageView imgInformation;
    public DateLabelUtils loader;
    public TextView textPhoneNo, footerText1;
    public String countryCode = "";
    /**
     * A Boolean object, so it stays null until onResume first sets it true.
     */
    public Boolean resumed;

    public final AppointmentController appointmentController = new AppointmentController(this, 13);
    public final QueueResponseHandler queueResponseHandler = new QueueResponseHandler(this, 15);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_light, getTheme()));
        setContentView(R.layout.activity_contect_number);
        loader = new DateLabelUtils(10);
        getSupportActionBar().hide();

        button = findViewById(R.id.get_code_button);
        termandcondition = findViewById(R.id.termandcondition);
        editText = findViewById(R.id.phone_input);
        ccp = findViewById(R.id.ccp);
        // Applies the same Poppins regular font to the country code picker so it matches the rest
        // of the screen.
        Typeface typeface2 = FontLoader.getFont(this.activity, R.font.poppins_regular);
        ccp.setTypeFace(typeface2);
        imgInformation = findViewById(R.id.img_information);
        textPhoneNo = findViewById(R.id.text_phone_no);
        footerText1 = findViewById(R.id.activation_text);

        textPhoneNo.setText(DateLabelUtils.lookupLabel(9, this.activity, "Phone Number"));
        footerText1.setText(DateLabelUtils.lookupLabel(61, this.activity, "You will get an activation code on this number"));
        button.setText(DateLabelUtils.lookupLabel(62, this.activity, "Get the code"));

        // Text between the two "@" markers becomes the terms link, and text between the two "#"
        // markers becomes the privacy link.
        String text = DateLabelUtils.lookupLabel(15, this.activity, "By providing your phone number, you accept and agree to the @Terms & Conditions @and #Privacy Policy# of QueueMate.");
        // If span placement throws, for example when a marker is missing and indexOf gives -1, the
        // plain text with its markers is shown instead.
        try {
            highlightLinks(text);
        } catch (Exception e) {
            termandcondition.setText(text);
        }


        // GetOtpClickListener gets mode 0 for the code button and mode 1 for the information icon.
        button.setOnClickListener(new GetOtpClickListener(this, 0));
        imgInformation.setOnClickListener(new GetOtpClickListener(this, 1));

        // Resets the shared flag each time this screen is created.
        AppConstants.isResumed = false;

        String url = "https://api.service.example/User/GetUserAppVersion?Type=1";
        System.out.println("#@ Version Check API : " + url);
        try {
            // The version check goes to queueResponseHandler (mode 15). A JSONException while
            // starting it is only printed.
            new CallbackHandler(17).fetchUrl(activity, queueResponseHandler, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Clears the shared pending phone value after the screen has been set up.
        AppConstants.pendingPhone = "";
    }

    public final void highlightLinks(String text) {

        int boldStartTerms = text.indexOf("@");
        int boldEndTerms = text.lastIndexOf("@");

        int boldStartPrivacy = text.indexOf("#");
        int boldEndPrivacy = text.lastIndexOf("#");

        // Replace markers with spaces to keep length and indices valid
        text = text.replace("@", " ").replace("#", " ");
        Typeface typeface1 = FontLoader.getFont(this.activity, R.font.poppins_semibold);

        SpannableString spannableString = new SpannableString(text);

        // Link colors
        ForegroundColorSpan fcsTerms = new ForegroundColorSpan(getResources().getColor(R.color.link_text));
        BackgroundColorSpan bcsTerms = new BackgroundColorSpan(getResources().getColor(R.color.link_background));
        ForegroundColorSpan fcsPrivacy = new ForegroundColorSpan(getResources().getColor(R.color.link_text));
        BackgroundColorSpan bcsPrivacy = new BackgroundColorSpan(getResources().getColor(R.color.link_background));

        // Clickable links
        LinkClickSpan clickableSpanTerms = new LinkClickSpan(this, 0);
        LinkClickSpan clickableSpanPrivacy = new LinkClickSpan(this, 1);

        // Apply colors and styles
        spannableString.setSpan(fcsTerms, boldStartTerms, boldEndTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(bcsTerms, boldStartTerms, boldEndTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanTerms, boldStartTerms, boldEndTerms, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // EXCLUSIVE_INCLUSIVE makes the semibold face extend to text inserted at the span end,
        // unlike the other spans.
        spannableString.setSpan(new CustomTypefaceSpan(typeface1), boldStartTerms, boldEndTerms, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(fcsPrivacy, boldStartPrivacy, boldEndPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(bcsPrivacy, boldStartPrivacy, boldEndPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanPrivacy, boldStartPrivacy, boldEndPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CustomTypefaceSpan(typeface1), boldStartPrivacy, boldEndPrivacy, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        termandcondition.setText(spannableString);
        // A transparent highlight keeps the tapped link from being shaded.
        termandcondition.setHighlightColor(Color.TRANSPARENT); // Remove highlight
        // Without LinkMovementMethod the TextView would not route taps to the clickable spans.
        termandcondition.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request 1703 is used. The Credential's id is written into
        // the phone field.
        if (requestCode == 1703) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                editText.setText(credential.getId());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }
}
