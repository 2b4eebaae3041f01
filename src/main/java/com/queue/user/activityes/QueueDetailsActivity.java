/*
 * Shows one appointment. onCreate reads STATUS and ID from the launching intent and restyles the
 * screen for "Approved", "Pending" or any other status. It then requests the appointment details
 * for the saved user id and that id, and appointmentCallback receives the response. Taps open the
 * out-reason, late-reason or notify-me dialogs, open the vendor screen, or close the activity.
 * When a reason dialog reports back through onReasonSubmitted, the same details request is sent
 * again; submitReason does nothing.
 */
package com.queue.user.activityes;

import compat.ColorLoader;
import compat.DrawableLoader;

import app.appointment.LateReasonFragment;
import app.appointment.NotifyMeFragment;
import app.appointment.OutReasonFragment;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;
import handlers.MultiHandler;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import interfaces.NotifyMeListener;
import interfaces.ReasonSubmitter;

import base.BaseActivity;

import config.AppConstants;

import app.utils.AppUtils;

import com.queue.user.R;

import java.util.Calendar;

import org.json.JSONException;

public class QueueDetailsActivity extends BaseActivity implements View.OnClickListener, NotifyMeListener, ReasonSubmitter {

    /**
     * Alias of the activity, passed as the context to loaders, PreferenceStore and
     * CallbackHandler.
     */
    public final QueueDetailsActivity self = this;
    public LinearLayout vendorLayout;
    public LinearLayout approveLayout;
    public LinearLayout actionLayout;
    public LinearLayout buttonLayout;
    public RelativeLayout headerLayout;
    public RelativeLayout statusLayout;
    public TextView vendorNameLabel, vendorAddressLabel, vendorPhoneLabel, timeLabel, tokenLabel, statusLabel, waitTimeLabel,
            peopleLabel, noteLabel, serviceLabel, queueNumberLabel;
    public TextView dateLabel;
    public TextView reasonLabel;
    public RelativeLayout detailsLayout;
    public TextView pendingLabel, approveButtonLabel, rejectButtonLabel;
    public Button statusButton;
    public ImageView backButton;
    public ImageView statusImageView;
    public ImageView statusIconView;
    public RelativeLayout cancelLayout;

    public String currentDate = "";
    public final Calendar calendar = Calendar.getInstance();
    public final String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Comes from the intent extra "ID". If the extra is absent it is -1, and that -1 is what goes
     * into the AppoId query parameter.
     */
    public int appointmentId;
    /**
     * Comes from the intent extra "STATUS". getStringExtra returns null when the extra is absent,
     * and then status.equals in onCreate throws a NullPointerException.
     */
    public String status = "";

    /**
     * Chooses setBackgroundDrawable below API 16 and setBackground from API 16 up when the status
     * styling is applied.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;

    public final DateLabelUtils dateFormatter = new DateLabelUtils(10);

    @Override
    public final void submitReason(String requestUrl, int requestCode, String rawData) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button_layout) {
            finish();
        } else if (v.getId() == R.id.approve_label) {
            OutReasonFragment dialog1 = new OutReasonFragment();
            // Each reason dialog gets an empty Bundle, so it receives no appointment data from
            // here.
            dialog1.setArguments(new Bundle());
            dialog1.show(getSupportFragmentManager(), dialog1.getTag());
        } else if (v.getId() == R.id.reject_label) {
            LateReasonFragment dialog = new LateReasonFragment();
            dialog.setArguments(new Bundle());
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        } else if (v.getId() == R.id.visit_status_label) {
            // no action for the status label
        } else if (v.getId() == R.id.cancel_btn_layout) {
            NotifyMeFragment cancelDialog = new NotifyMeFragment();
            // This dialog is shown without arguments. In the Pending state cancelLayout is
            // disabled and not clickable, so this branch cannot be reached there.
            cancelDialog.show(getSupportFragmentManager(), cancelDialog.getTag());
        } else if (v.getId() == R.id.vendor_layout) {
            // call vendor screen
            Intent queueIntent = new Intent(QueueDetailsActivity.this, SearchResultDetailsScreenActivity.class);
            // The vendor id comes from the static AppConstants.vendorId, not from this
            // appointment's intent extras.
            queueIntent.putExtra("VENDOR_ID", AppConstants.vendorId);
            startActivity(queueIntent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Receives both the first details request from onCreate and the repeat request from
     * onReasonSubmitted.
     */
    public final MultiHandler appointmentCallback = new MultiHandler(this, 19);

    /** Called by the "I'm out" and "I'll be late" dialogs once sent: the booking is shown again as the server now holds it. */
    @Override
    public void onReasonSubmitted(int position, String date) {
        // Rebuilds the same details URL that onCreate uses. The position and date arguments are
        // not used.
        String url = "https://api.appointments.example/user/GetAppointmentDetails?UserId=" + new PreferenceStore(this).getUserId() + "&AppoId=" + appointmentId;
        try {
            new CallbackHandler(17).fetchUrl(self, appointmentCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queuedetails);
        getSupportActionBar().hide();


        headerLayout = findViewById(R.id.header_layout);
        vendorLayout = findViewById(R.id.vendor_layout);
        statusButton = findViewById(R.id.status_button);
        approveLayout = findViewById(R.id.approve_layout);
        actionLayout = findViewById(R.id.action_layout);
        detailsLayout = findViewById(R.id.details_layout);
        statusImageView = findViewById(R.id.visit_status_image);
        cancelLayout = findViewById(R.id.cancel_btn_layout);
        approveButtonLabel = findViewById(R.id.approve_label);
        rejectButtonLabel = findViewById(R.id.reject_label);
        pendingLabel = findViewById(R.id.visit_status_label);
        buttonLayout = findViewById(R.id.button_layout);
        backButton = findViewById(R.id.back_button_layout);
        // reasonLabel and dateLabel both bind notify_label, so the click listener on reasonLabel
        // and the colours set on dateLabel act on one view.
        reasonLabel = findViewById(R.id.notify_label);
        statusLayout = findViewById(R.id.status_layout);
        ImageView iconView = findViewById(R.id.status_icon);
        // The same status_icon view is also held in the local iconView.
        statusIconView = findViewById(R.id.status_icon);
        dateLabel = findViewById(R.id.notify_label);
        vendorNameLabel = findViewById(R.id.vendor_name_label);
        vendorAddressLabel = findViewById(R.id.vendor_address_Label);
        vendorPhoneLabel = findViewById(R.id.phone_number_label);
        TextView timeHeading = findViewById(R.id.time_heading);
        timeLabel = findViewById(R.id.time_label);
        TextView tokenHeading = findViewById(R.id.token_heading);
        tokenLabel = findViewById(R.id.token_label);
        TextView waitTimeHeading = findViewById(R.id.wait_time_heading);
        waitTimeLabel = findViewById(R.id.wait_time_label);
        TextView statusHeading = findViewById(R.id.status_heading);
        statusLabel = findViewById(R.id.status_label);
        TextView peopleHeading = findViewById(R.id.people_heading);
        peopleLabel = findViewById(R.id.people_ahead_label);
        TextView noteHeading = findViewById(R.id.note_heading);
        noteLabel = findViewById(R.id.not_well_aware_label);
        TextView queueNumberHeading = findViewById(R.id.queue_number_heading);
        queueNumberLabel = findViewById(R.id.q_number);
        TextView serviceHeading = findViewById(R.id.service_heading);
        serviceLabel = findViewById(R.id.service_label);

        backButton.setOnClickListener(this);
        approveButtonLabel.setOnClickListener(this);
        rejectButtonLabel.setOnClickListener(this);
        pendingLabel.setOnClickListener(this);
        // Registered for clicks, but onClick has no branch for notify_label, so these taps do
        // nothing.
        reasonLabel.setOnClickListener(this);
        vendorLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        Intent intent = getIntent();
        status = intent.getStringExtra("STATUS");
        appointmentId = intent.getIntExtra("ID", -1);
        // Compares the whole string and is case-sensitive, so "approved" falls through to the last
        // branch. Approved enables the cancel row, shows the action buttons and hides both the
        // pending label and the approve layout.
        if (status.equals("Approved")) {
            if (sdkVersion < 16) {
                vendorLayout.setBackgroundDrawable(DrawableLoader.getDrawable(self, R.drawable.accept));
                approveButtonLabel.setBackgroundDrawable(DrawableLoader.getDrawable(self, R.drawable.common_border));
                rejectButtonLabel.setBackgroundDrawable(DrawableLoader.getDrawable(self, R.drawable.common_border));
            } else {
                vendorLayout.setBackground(DrawableLoader.getDrawable(self, R.drawable.accept));
                approveButtonLabel.setBackground(DrawableLoader.getDrawable(self, R.drawable.common_border));
                rejectButtonLabel.setBackground(DrawableLoader.getDrawable(self, R.drawable.common_border));
            }
            cancelLayout.setEnabled(true);
            cancelLayout.setClickable(true);
            dateLabel.setTextColor(ColorLoader.getColor(self, R.color.green));
            peopleLabel.setTextColor(ColorLoader.getColor(self, R.color.white));
            statusLabel.setTextColor(Color.BLACK);

            statusLayout.setBackgroundColor(getResources().getColor(R.color.accepted));
            approveButtonLabel.setTextColor(ColorLoader.getColor(self, R.color.accept_text));
            rejectButtonLabel.setTextColor(ColorLoader.getColor(self, R.color.accept_text));
            buttonLayout.setVisibility(View.VISIBLE);
            pendingLabel.setVisibility(View.GONE);
            statusButton.setText(status);
            statusButton.setTextColor(ColorLoader.getColor(self, R.color.accept_text));
            actionLayout.setVisibility(View.VISIBLE);
            approveLayout.setVisibility(View.GONE);

        } else if (status.equals("Pending")) {

            if (sdkVersion < 16) {
                vendorLayout.setBackgroundDrawable(DrawableLoader.getDrawable(self, R.drawable.pending));
                approveButtonLabel.setBackgroundDrawable(DrawableLoader.getDrawable(self, R.drawable.common_border_pending));
                rejectButtonLabel.setBackgroundDrawable(DrawableLoader.getDrawable(self, R.drawable.common_border_pending));

            } else {
                vendorLayout.setBackground(DrawableLoader.getDrawable(self, R.drawable.pending));
                approveButtonLabel.setBackground(DrawableLoader.getDrawable(self, R.drawable.common_border_pending));
                rejectButtonLabel.setBackground(DrawableLoader.getDrawable(self, R.drawable.common_border_pending));
            }
            cancelLayout.setEnabled(false);
            cancelLayout.setClickable(false);

            dateLabel.setTextColor(ColorLoader.getColor(self, R.color.queue_status));
            peopleLabel.setTextColor(ColorLoader.getColor(self, R.color.white));
            statusLabel.setTextColor(ColorLoader.getColor(self, R.color.white));
            statusLayout.setBackgroundColor(getResources().getColor(R.color.pending));
            approveButtonLabel.setTextColor(ColorLoader.getColor(self, R.color.pending));
            rejectButtonLabel.setTextColor(ColorLoader.getColor(self, R.color.pending));
            buttonLayout.setVisibility(View.VISIBLE);
            pendingLabel.setVisibility(View.GONE);

            statusButton.setText(status);
            statusButton.setTextColor(ColorLoader.getColor(self, R.color.pending));
            actionLayout.setVisibility(View.VISIBLE);
            approveLayout.setVisibility(View.GONE);

            statusImageView.setImageDrawable(DrawableLoader.getDrawable(this, R.drawable.waiting_img_grey));

        } else {

            if (sdkVersion < 16) {
                vendorLayout.setBackgroundDrawable(DrawableLoader.getDrawable(self, R.drawable.rejected));
            } else {
                vendorLayout.setBackground(DrawableLoader.getDrawable(self, R.drawable.rejected));
            }
            statusLayout.setBackgroundColor(getResources().getColor(R.color.rejected));
            buttonLayout.setVisibility(View.GONE);
            pendingLabel.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            statusButton.setText(status);
            statusButton.setTextColor(ColorLoader.getColor(self, R.color.rejected));
            actionLayout.setVisibility(View.GONE);
            approveLayout.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
            // setPadding takes pixels, so the bottom gap is 40 px whatever the screen density.
            vendorLayout.setPadding(0, 0, 0, 40);
        }
        // The details request runs after the styling, whatever the status; the styling itself
        // depends only on the intent's STATUS, not on the response.
        String userId = String.valueOf(new PreferenceStore(this).getUserId());
        String url = "https://api.appointments.example/user/GetAppointmentDetails?UserId=" + userId + "&AppoId=" + appointmentId;
        AppUtils.printLog("#@ Appointment Details Url : ", url, System.out);
        CallbackHandler api = new CallbackHandler(17);

        try {
            // A JSONException is only printed, and the screen keeps the styling it already has.
            api.fetchUrl(self, appointmentCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
