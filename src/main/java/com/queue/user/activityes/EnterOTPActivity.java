/*
 * Runs the OTP entry screen. onCreate sets up the numeric OtpView and its text watcher, fills the
 * labels with the country code and number from AppConstants, and makes sure the shared
 * DatabaseHelper exists. It then starts the SMS retriever, whose success and failure are delivered
 * on the main thread to QueueResponseHandler mode 16 and CallbackDispatcher mode 14. A
 * DelayedRunnable (mode 11) is also scheduled 3 seconds later.
 */
package com.queue.user.activityes;

import app.transport.ExecutorAdapter;

import tasks.Task;
import tasks.TaskExecutors;

import api.Api;
import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;

import handlers.MultiHandler;

import watchers.OtpTextWatcher;

import api.ApiDefaults;
import api.ApiOptions;
import api.ClientSettings;

import sms.SmsApi;

import client.SmsRetrieverClient;

import controllers.AppointmentController;

import app.handlers.CallbackDispatcher;

import app.misc.DateLabelUtils;

import app.ui.listeners.LanguageResponseHandler;

import support.DelayedRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import database.DatabaseOpenHelper;

import com.mukesh.OtpView;
import com.queue.user.broadcastReceiver.SmsBroadcastReceiver;
import com.queue.user.R;

import base.BaseActivity;

import config.AppConstants;

import app.queue.handlers.QueueResponseHandler;

import java.util.ArrayList;

public class EnterOTPActivity extends BaseActivity {
    public final EnterOTPActivity activity = this;
    public OtpView otpView;
    public final String initialOtp = "";
    /**
     * Holds the code typed so far, starting empty like initialOtp.
     */
    public String currentOtp = "";
    public TextView footerText, footerText1, resendtxt;
    public SmsBroadcastReceiver smsReceiver;
    public Boolean resumed = false;

    public DatabaseHelper databaseHelper;
    public ArrayList pendingItems;
    public final LanguageResponseHandler languageHandler = new LanguageResponseHandler(this);
    public final MultiHandler responseHandler = new MultiHandler(this,15);
    public final AppointmentController appointmentController = new AppointmentController(this, 14);
    public final LanguageResponseHandler pendingSubmit = new LanguageResponseHandler(this);
    public PreferenceStore preferenceStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_light, getTheme()));
        setContentView(R.layout.activity_enter_otp);
        getSupportActionBar().hide();

        otpView = findViewById(R.id.otp_view);
        // A number input type, so the soft keyboard shows digits for the code.
        otpView.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);

        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline until
        // the view has focus, which onResume requests.
        imm.showSoftInput(otpView, InputMethodManager.SHOW_IMPLICIT);

        footerText = findViewById(R.id.otp_sent_text);
        footerText1 = findViewById(R.id.otp_title);
        resendtxt = findViewById(R.id.resendtxt);

        // Creates the shared helper only once. Later screens reuse DatabaseHelper.instance
        // together with the DatabaseOpenHelper bound here.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper helper = new DatabaseHelper(11, false);
            helper.openHelper = new DatabaseOpenHelper(this);
            DatabaseHelper.instance = helper;
        }
        databaseHelper = DatabaseHelper.instance;

        smsReceiver = new SmsBroadcastReceiver();

        footerText1.setText(DateLabelUtils.lookupLabel(12, this.activity, "Phone Verification"));
        resendtxt.setText(DateLabelUtils.lookupLabel(65, this.activity, "Resend the code"));
        // The label is followed by " +", the country code, a space and the mobile number, so both
        // AppConstants values must be set before this screen opens.
        footerText.setText(DateLabelUtils.lookupLabel(64, this.activity, "The Activation Code has been sent to ") + " +" + AppConstants.countryCode + " " + AppConstants.mobileNumber);


        // The no-argument Handler posts to this thread's looper, so the runnable runs on the UI
        // thread after 3000 ms.
        new Handler().postDelayed(new DelayedRunnable(this, 11), 3000L);

        otpView.addTextChangedListener(new OtpTextWatcher(this,2));

        preferenceStore = new PreferenceStore(this);

        ApiOptions options = ApiDefaults.NO_OPTIONS;
        ClientSettings settings = ClientSettings.DEFAULT;
        Api api = SmsApi.API;
        // Builds the client with no API options and default settings and starts listening for the
        // verification SMS. The returned Task reports the outcome.
        Task task = new SmsRetrieverClient(this, this, api, options, settings).startSmsRetriever();

        QueueResponseHandler successListener = new QueueResponseHandler(this, 16);
        ExecutorAdapter executor = TaskExecutors.MAIN_THREAD;
        // Both listeners use the main-thread executor so they can update views directly.
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, new CallbackDispatcher(this, 14));
    }


    @Override
    public final void onBackPressed() {
        // Clears the receiver's callback before leaving so nothing is delivered to this screen
        // after it finishes.
        smsReceiver.otpCallback = null;
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focusable in touch mode is required for requestFocus to take effect, so the OTP field
        // gets focus again every time the screen returns.
        otpView.setFocusableInTouchMode(true);
        otpView.requestFocus();
        resumed = false;
    }
}
