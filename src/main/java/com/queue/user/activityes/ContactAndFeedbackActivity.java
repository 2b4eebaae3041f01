/*
 * Shows the contact and feedback screen. It sets labels 114, 184 and 185 for the title, email
 * label and WhatsApp label, and attaches a ContactClickListener to the email and WhatsApp texts.
 * It then requests the contact details, with MultiHandler mode 14 receiving the response. Views
 * are bound before the fetch starts, so the handler can fill them.
 */
package com.queue.user.activityes;

import app.callbacks.CallbackHandler;

import app.misc.DateLabelUtils;

import handlers.MultiHandler;

import app.ui.listeners.ContactClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.queue.user.R;

import base.BaseActivity;

import org.json.JSONException;

public class ContactAndFeedbackActivity extends BaseActivity {

    public final ContactAndFeedbackActivity activity = this;
    public TextView titleText, descriptionText, emailLabel, emailText, whatsappLabel, whatsappText;
    /**
     * Receives the contact feedback response. Mode 14 is passed along with this activity.
     */
    public final MultiHandler handler = new MultiHandler(this,14);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_light, getTheme()));
        setContentView(R.layout.activity_contact_feedback);
        getSupportActionBar().hide();

        titleText = findViewById(R.id.contact_title);
        descriptionText = findViewById(R.id.contact_description);
        emailLabel = findViewById(R.id.email_label);
        emailText = findViewById(R.id.email_text);
        whatsappLabel = findViewById(R.id.whatsapp_label);
        whatsappText = findViewById(R.id.whatsapp_text);

        titleText.setText(DateLabelUtils.lookupLabel(114, this.activity, "Contact / Feedback"));
        emailLabel.setText(DateLabelUtils.lookupLabel(184, this.activity, "Email us"));
        whatsappLabel.setText(DateLabelUtils.lookupLabel(185, this.activity, "Whatsapp us"));

        // Both texts share ContactClickListener, with mode 0 for the email text and mode 1 for the
        // WhatsApp text.
        emailText.setOnClickListener(new ContactClickListener(this, 0));
        whatsappText.setOnClickListener(new ContactClickListener(this, 1));

        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_light, getTheme()));

        String url = "https://api.service.example/User/GetContactFeedback";
        System.out.println("#@ Contact and FeedBack url : " + url);
        // The URL has no user id. A JSONException while starting the request is only printed, and
        // the static labels stay as set.
        try{
            new CallbackHandler(17).fetchUrl(activity, handler,url);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Suppresses the transition animation after the default back handling finishes the
        // activity.
        overridePendingTransition(0, 0);
    }
}
