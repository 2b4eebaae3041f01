/*
 * Shows the details of appointments in a ViewPager. onCreate reads the appointment list, position
 * and date from the launching intent, then requests the details of one appointment by user id and
 * appointment id. The response goes to callbackDispatcher. submitReason updates the selected
 * appointment in the appointments list and notifies the pager adapter, and onReasonSubmitted
 * returns to HomeActivity with the date and position.
 */
package com.queue.user.activityes;

import pager.AbstractPagerAdapter;

import app.appointment.UrlBuilder;
import app.appointment.pager.AppointmentPagerAdapter;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import app.handlers.CallbackDispatcher;
import app.ui.listeners.NoOpCallbacks;

import controllers.AppointmentController;

import interfaces.NotifyMeListener;
import interfaces.ItemClickListener;
import interfaces.ReasonSubmitter;

import models.AppointmentDetails;
import models.AppointmentItem;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;
import com.queue.user.R;

import base.BaseActivity;

import app.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class AppointmentDetailsActivity extends BaseActivity implements ItemClickListener, NotifyMeListener, ReasonSubmitter {

    public final AppointmentDetailsActivity activity = this;

    /**
     * Must be set before submitReason runs, because that method writes its fields without a null
     * check.
     */
    public AppointmentDetails selectedAppointment;

    /**
     * Cleared in onCreate. submitReason swaps the entry at currentIndex in this list, so the list
     * needs more than currentIndex items by then.
     */
    public final ArrayList appointments = new ArrayList();
    public ViewPager viewPager;
    public AppointmentPagerAdapter pagerAdapter;
    public final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 12);
    public final AppointmentController appointmentController = new AppointmentController(this, 12);
    public final CallbackHandler callbackHandler = new CallbackHandler(this, 12);
    public ArrayList appointmentList;

    /**
     * appointmentIndex stays 0 here, so the details request is always built from the first item of
     * appointmentList.
     */
    public int selectedPosition = 0,appointmentIndex = 0;
    public String currentDate = "";
    public int currentIndex = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details);
        getSupportActionBar().hide();

        viewPager = findViewById(R.id.details_pager);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Fully transparent status bar
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Clears the translucent status flag so the transparent colour set next is drawn under the
        // fullscreen layout flags.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        appointments.clear();

        // Expects the intent to carry APPOINTMENTLIST with at least one AppointmentItem, since the
        // list is indexed right below. Position defaults to 0.
        appointmentList = (ArrayList) getIntent().getSerializableExtra("APPOINTMENTLIST");
        selectedPosition = getIntent().getIntExtra("Position",0);
        currentDate = getIntent().getStringExtra("CURRENT_DATE");
        System.out.println("#@ Appointment id : "+((AppointmentItem) appointmentList.get(appointmentIndex)).appointmentId);

        // Built as base plus the stored user id, then "&AppoId=", then the id of the item at
        // appointmentIndex.
        String apiUrl = UrlBuilder.of("https://api.service.example/user/GetAppointmentDetails?UserId=", new PreferenceStore(this).getUserId(), "&AppoId=").append(((AppointmentItem) appointmentList.get(appointmentIndex)).appointmentId).toString();
        AppUtils.printLabeled("#@ Appointment Details Url : ", apiUrl, System.out);

        try {
            // A JSONException while starting the fetch is only printed, so the pager stays empty
            // and no details arrive.
            new CallbackHandler(17).fetchUrl(activity, callbackDispatcher, apiUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("#@ selected position : "+selectedPosition);
        System.out.println("#@ selected position size : "+appointmentList.size());


        viewPager.addOnPageChangeListener(new NoOpCallbacks());

    }

    @Override
    public final void onReasonSubmitted(int position, String date) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("CURRENT_DATE",date);
        intent.putExtra("POSITION", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public final void submitReason(String cancelReasonId, int position, String res) {
        // Stores the reason id and result text in the selected appointment's minutesBefore and
        // peopleAhead fields before it is put back into the list.
        selectedAppointment.minutesBefore = cancelReasonId;
        selectedAppointment.peopleAhead = res;
        // Remove and then add at the same index, so the entry is replaced in place and the list
        // length does not change.
        appointments.remove(currentIndex);
        appointments.add(currentIndex, selectedAppointment);
        AbstractPagerAdapter adapter = pagerAdapter;
        // Notifies the adapter's single observer while holding the adapter's lock, then notifies
        // its observable. Both steps are needed so every registered watcher redraws the pages.
        synchronized (adapter) {
            DataSetObserver observer = adapter.observer;
            if (observer != null) {
                observer.onChanged();
            }
        }
        adapter.observable.notifyChanged();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Resets the position before finishing so no stale index remains, then suppresses the exit
        // animation.
        selectedPosition = 0;
        finish();
        overridePendingTransition(0, 0);
    }
}
