/*
 * Sets up the search screen, then waits for one of three inputs. onCreate hides the action bar and
 * binds the views. It then attaches the autocomplete fragment, wires the recent-searches adapter
 * to a list the response handler fills, and requests the user's recent areas. Tapping current
 * location runs a chain: GPS must be on (otherwise a dialog offers the settings and
 * onActivityResult retries), and fine location must be granted (otherwise it is requested and
 * onRequestPermissionsResult retries). Then findCurrentLocation starts GPS updates and reads a fix
 * one second later, and onDestroy removes the listener that this chain registers.
 */
package com.queue.user.activityes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.queue.user.R;

import org.json.JSONException;

import java.util.ArrayList;

import app.appointment.pager.MultiTypeListAdapter;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import app.handlers.CallbackDispatcher;
import app.misc.DateLabelUtils;
import app.queue.handlers.QueueResponseHandler;
import app.ui.listeners.EmptyLocationListener;
import app.ui.listeners.LocationSettingsClickListener;
import base.BaseActivity;
import models.LocationItem;

/**
 * Picks the area to search in: a place from the autocomplete (QueueResponseHandler
 * onPlaceSelected), the current location (CallbackDispatcher 18) or a recent searched area
 * (CallbackHandler 14 fills the list, LocationClickListener picks a row). Each stores the area in
 * AppConstants and closes the screen.
 */
public class SearchLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched in onRequestPermissionsResult to resume the location lookup once the user grants
     * access.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 1001;
    /**
     * onActivityResult retries the lookup only for this code, and only if GPS is now enabled.
     */
    public static final int LOCATION_SETTINGS_REQUEST = 9001;

    public final SearchLocationActivity self = this;
    /**
     * The adapter is given this very list, not a copy, so the rows show whatever gets added to it.
     */
    public final ArrayList<LocationItem> recentSearches = new ArrayList<>();
    public MultiTypeListAdapter placesAdapter;
    public RecyclerView recentList;
    public TextView recentEmptyText, currentLocationText, titleLabel, backButton;
    public LocationManager locationManager;

    public final CallbackHandler recentCallback = new CallbackHandler(this, 14);
    public final CallbackDispatcher locationCallback = new CallbackDispatcher(this, 18);
    public final QueueResponseHandler placeCallback = new QueueResponseHandler(this, 20);
    /**
     * The same instance must go to both requestLocationUpdates and removeUpdates; otherwise the
     * registration outlives the screen.
     */
    public final EmptyLocationListener locationListener = new EmptyLocationListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        // The layout draws its own title and back button, so the action bar is hidden.
        getSupportActionBar().hide();
        // Must be set before any click can reach checkGpsEnabled or findCurrentLocation.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        backButton = findViewById(R.id.scr_back_button);
        titleLabel = findViewById(R.id.scr_title);
        currentLocationText = findViewById(R.id.scr_current_location);
        recentList = findViewById(R.id.scr_recent_list);
        recentEmptyText = findViewById(R.id.scr_recent_empty);

        // Like the other labels, the title comes from lookupLabel with a key (58) and the bundled
        // string.
        titleLabel.setText(DateLabelUtils.lookupLabel(58, self, getString(R.string.scr_search_location_title)));
        backButton.setOnClickListener(this);
        currentLocationText.setOnClickListener(this);

        AutocompleteSupportFragment autocomplete = new AutocompleteSupportFragment();
        // commitNow rather than commit, so the fragment is added to the container before onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.scr_autocomplete_container, autocomplete).commitNow();
        autocomplete.setOnPlaceSelectedListener(placeCallback);

        // Adapter type 1 also gets a reference to the activity, for whatever its rows need from
        // it.
        MultiTypeListAdapter adapter = new MultiTypeListAdapter(1);
        adapter.activity = this;
        adapter.items = recentSearches;
        placesAdapter = adapter;
        recentList.setLayoutManager(new LinearLayoutManager(this));
        recentList.setAdapter(placesAdapter);

        // Recent areas are per user, keyed by the id stored in PreferenceStore.
        String url = "https://api.queue-service.example/user/GetRecentSearchedAreas?UserId=" + new PreferenceStore(this).getUserId();
        System.out.println("#@ Recent searched areas URL : " + url);
        try {
            // recentCallback receives the response; a JSONException is only logged, and the list
            // then stays empty.
            new CallbackHandler(17).fetchUrl(this, recentCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scr_current_location) {
            // With GPS off there could be no fix, so the user is first offered the location
            // settings instead.
            if (checkGpsEnabled()) {
                findCurrentLocation(this);
            } else {
                // Settings opens through LocationSettingsClickListener 0; a null listener on
                // Cancel just dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.scr_location_off))
                        .setPositiveButton(getString(R.string.scr_settings), new LocationSettingsClickListener(this, 0))
                        .setNegativeButton(getString(R.string.scr_cancel), null)
                        .show();
            }
        } else {
            // The only other registered click is the back button.
            onBackPressed();
        }
    }

    public boolean checkGpsEnabled() {
        // Checks only the GPS provider; network location being on does not count.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void requestLocationPermission(SearchLocationActivity activity) {
        // Asks for fine and coarse location together; the answer arrives in
        // onRequestPermissionsResult under LOCATION_PERMISSION_REQUEST.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }

    /**
     * Keeps the GPS receiver on and hands the last known fix to CallbackDispatcher 18 a second
     * later; a missing fix makes it call this again.
     */
    public void findCurrentLocation(SearchLocationActivity activity) {
        // Only fine location is checked, since the updates below come from the GPS provider, which
        // needs it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission(activity);
            // Returns without waiting; the lookup restarts from onRequestPermissionsResult once
            // access is granted.
            return;
        }
        // A zero interval and zero distance ask for every update the GPS provider produces.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, locationListener);
        // A main-looper handler runs the read on the UI thread one second later, giving the
        // receiver time to get a fix.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Skips the delivery if the screen is already closing, e.g. when Back was pressed
            // during the one-second wait.
            if (!isFinishing()) {
                // getLastKnownLocation returns null when the provider has no fix yet, so the
                // callback must accept null.
                locationCallback.onResult(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            }
        }, 1000L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is fine location because it was requested first.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findCurrentLocation(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used: the lookup restarts only if GPS is actually on after returning
        // from settings.
        if (requestCode == LOCATION_SETTINGS_REQUEST && checkGpsEnabled()) {
            findCurrentLocation(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the GPS updates started by findCurrentLocation; a read still pending is skipped by
        // its isFinishing check.
        locationManager.removeUpdates(locationListener);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Zero for both animations, so the screen closes without a transition.
        overridePendingTransition(0, 0);
    }
}
