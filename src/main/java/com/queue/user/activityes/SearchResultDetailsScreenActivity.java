/*
 * onCreate reads the vendor id, publishes it, binds the header views, builds the tab pager and
 * requests the vendor header. onResume requests the user's notification count each time the screen
 * becomes visible, so the count is fresh after returning from another screen. Both responses
 * arrive in the two handler fields, not in this class. Read more toggles the description between 3
 * and 10 lines, using the button's own text as the state, and any other registered click closes
 * the screen.
 */
package com.queue.user.activityes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.queue.user.R;

import org.json.JSONException;

import app.appointment.VendorDetailsFragment;
import app.appointment.VendorQueueFragment;
import app.appointment.VendorServiceFragment;
import app.appointment.WeeklyScheduleFragment;
import app.appointment.pager.SearchTabsAdapter;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;
import app.queue.handlers.QueueResponseHandler;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.PagePositionListener;
import base.BaseActivity;
import config.AppConstants;
import handlers.MultiHandler;

/**
 * A vendor's details: the header (MultiHandler 20), four tabs (queues, services, opening
 * hours, details) and the bottom bar, whose items open HomeActivity on that tab. The tab fragments
 * read the vendor from AppConstants.vendorId, set here from VENDOR_ID.
 */
public class SearchResultDetailsScreenActivity extends BaseActivity
        implements View.OnClickListener, NavigationBarView.OnItemSelectedListener {

    /**
     * Passed as the activity wherever a label is looked up.
     */
    public final SearchResultDetailsScreenActivity selfActivity = this;
    public Context activityContext;

    public ImageView profileImage;
    public TextView businessNameText, addressText, readMoreText, backButton;
    // descriptionText and descriptionView are the same view, as are websiteText and linkText.
    public TextView descriptionText, descriptionView;
    public TextView websiteText, linkText;
    public View websiteRow;
    public String description;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    // The bottom bar (R.id.navigation); the tab fragments look it up again.
    public BottomNavigationView bottomNavigation;
    public BadgeDrawable notificationBadge;
    public PreferenceStore userSession;
    /**
     * 0 when the intent carries no VENDOR_ID.
     */
    public int vendorId;

    public final MultiHandler headerCallback = new MultiHandler(this, 20);
    /**
     * Gets the notification count, requested again on every onResume.
     */
    public final QueueResponseHandler countCallback = new QueueResponseHandler(this, 21);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result_details);
        getSupportActionBar().hide();
        activityContext = this;
        userSession = new PreferenceStore(this);

        // With the extra missing this is 0, and the header request below is still sent with 0.
        vendorId = getIntent().getIntExtra("VENDOR_ID", 0);
        // Must be set before the tab fragments are created, because they read this static rather
        // than an argument; opening another vendor's details replaces it.
        AppConstants.vendorId = vendorId;

        backButton = findViewById(R.id.scr_back_button);
        profileImage = findViewById(R.id.scr_vendor_image);
        businessNameText = findViewById(R.id.scr_vendor_name);
        addressText = findViewById(R.id.scr_vendor_address);
        descriptionText = findViewById(R.id.scr_vendor_description);
        descriptionView = descriptionText;
        readMoreText = findViewById(R.id.scr_read_more);
        websiteRow = findViewById(R.id.scr_website_row);
        websiteText = findViewById(R.id.scr_website_text);
        linkText = websiteText;
        bottomNavigation = findViewById(R.id.navigation);

        // Key 199 is the read-more label; onClick compares against the same lookup to tell which
        // state the description is in.
        readMoreText.setText(DateLabelUtils.lookupLabel(199, selfActivity, getString(R.string.scr_read_more)));
        readMoreText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Taps on the website link go to ActionClickListener 0.
        linkText.setOnClickListener(new ActionClickListener(this, 0));
        // This activity handles bottom bar taps itself, in onNavigationItemSelected.
        bottomNavigation.setOnItemSelectedListener(this);

        tabLayout = findViewById(R.id.vendor_tab_layout);
        viewPager = findViewById(R.id.vendor_view_pager);
        // Fragments are added in tab order (queues 0, services 1, hours 2, details 3), and their
        // titles become the tab labels through setupWithViewPager.
        SearchTabsAdapter adapter = new SearchTabsAdapter(getSupportFragmentManager());
        adapter.addFragment(new VendorQueueFragment(), getString(R.string.scr_tab_queues));
        adapter.addFragment(new VendorServiceFragment(), getString(R.string.scr_tab_services));
        adapter.addFragment(new WeeklyScheduleFragment(), getString(R.string.scr_tab_hours));
        adapter.addFragment(new VendorDetailsFragment(), getString(R.string.scr_tab_details));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Added after setupWithViewPager, so PagePositionListener 0 sees tab selections alongside
        // the pager's own link.
        tabLayout.addOnTabSelectedListener(new PagePositionListener(this, 0));
        // MovetoLocation opens on index 3, the details tab, which is the last one added.
        if (getIntent().getBooleanExtra("MovetoLocation", false)) {
            viewPager.setCurrentItem(3);
        }

        String url = "https://api.service.example/User/GetVendorsDetails?VendorId=" + vendorId;
        System.out.println("#@ Vendor header URL : " + url);
        try {
            // The header is fetched once per creation; a JSONException is only logged and the
            // header stays unfilled.
            new CallbackHandler(17).fetchUrl(this, headerCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        // Runs on every return to the screen, so the count is fetched again each time.
        super.onResume();
        String url = "https://api.backend.example/User/GetNotificationsFilterCount?UserId=" + userSession.getUserId();
        System.out.println("#@ Notification Count url : " + url);
        try {
            new CallbackHandler(17).fetchUrl(this, countCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.scr_read_more) {
            // Same toggle as JoinQueueActivity's read more: the button text holds the state.
            if (readMoreText.getText().toString().equals(DateLabelUtils.lookupLabel(199, selfActivity, getString(R.string.scr_read_more)))) {
                // Collapsed becomes expanded: up to 10 lines, with the text switched to label 200;
                // the else branch restores 3 lines and label 199.
                descriptionText.setMaxLines(10);
                readMoreText.setText(DateLabelUtils.lookupLabel(200, selfActivity, "Read less"));
            } else {
                descriptionText.setMaxLines(3);
                readMoreText.setText(DateLabelUtils.lookupLabel(199, selfActivity, getString(R.string.scr_read_more)));
            }
        } else {
            // Every other registered click is the back button.
            onBackPressed();
        }
    }

    /**
     * The bottom bar opens HomeActivity on the chosen tab: 1 bookings, 2 search, 3 notifications,
     * 4 QR scanner, 5 settings.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int navigation;
        int id = item.getItemId();
        if (id == R.id.navigation_appointments) {
            navigation = 1;
        } else if (id == R.id.navigation_search) {
            navigation = 2;
        } else if (id == R.id.navigation_notifications) {
            navigation = 3;
        } else if (id == R.id.navigation_qr_code) {
            navigation = 4;
        } else if (id == R.id.navigation_alerts) {
            navigation = 5;
        } else {
            // Unknown item ids return false, so the bar does not mark them selected.
            return false;
        }
        // E.g. tapping notifications sends Navigation 3 to HomeActivity.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("Navigation", navigation);
        // CLEAR_TOP brings an existing HomeActivity forward and drops the screens above it instead
        // of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishes this screen as well, so Back from HomeActivity does not return here.
        finish();
        // Comes after finish to suppress the closing animation.
        overridePendingTransition(0, 0);
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
}
