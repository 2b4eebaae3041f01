/*
 * Runs the onboarding screen, which shows welcome slides in a ViewPager whose dots come from a
 * TabLayout. onCreate starts the language-list request into urlCallback and shows an alert when
 * neither mobile nor Wi-Fi is connected. It then builds the adapter over the shared slides list,
 * makes sure the DatabaseHelper singleton exists and wires the three navigation buttons.
 * populateSlides fills that list later and notifies the pager. onPageScrolled leaves for
 * ContectNumberActivity once the user keeps pushing against the last slide, and records that the
 * intro was seen.
 */
package com.queue.user.activityes;

import pager.AbstractPagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.callbacks.CallbackHandler;
import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;

import app.misc.DateLabelUtils;

import handlers.MultiHandler;

import app.ui.listeners.DeleteAccountDialogListener;
import app.ui.listeners.WelcomeNavClickListener;
import app.ui.listeners.WelcomePageChangeListener;

import adapters.WelcomeSlidesAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.queue.user.R;

import model.WelcomeSlide;

import base.AlertParams;
import base.BaseActivity;

import config.AppConstants;

import dialogs.AlertBuilder;

import database.DatabaseOpenHelper;

import links.DynamicLinkProvider;

import java.util.ArrayList;

import org.json.JSONException;

public class WelcomeActivity1 extends BaseActivity implements OnPageChangeListener {
    public static final int INITIAL_INDEX = 0;

    /**
     * The same list instance is handed to the adapter in onCreate, so anything populateSlides adds
     * appears in the pager. It stays null until onCreate runs.
     */
    public ArrayList<WelcomeSlide> slides;
    public ViewPager viewPager;
    public WelcomeSlidesAdapter adapter;
    public TabLayout tabLayout;
    public TextView nextButton, getStartedButton, skipText;
    public int currentPage = 0;
    public Animation fadeAnimation;
    public DatabaseHelper controller;
    /**
     * Counts consecutive scroll callbacks that report the last slide at rest. Any other callback
     * resets it to 0.
     */
    public int scrollCount;
    /**
     * Set once the next screen has been started, so later scroll callbacks cannot start it a
     * second time.
     */
    public boolean navigated;
    public RelativeLayout rootLayout;
    /**
     * Equals this and is passed wherever lookupLabel or dialogs need the activity.
     */
    public final WelcomeActivity1 activityRef = this;
    public ArrayList history;
    // The label rows of the last translation response, and whether the device language was offered.
    public ArrayList labels;
    public boolean languageMatched;
    public boolean isNavigating;

    // Setting up an empty list for later

    public final ArrayList tempSlides = new ArrayList<>();

    public WelcomeActivity1() {

    }

    /**
     * Passed as the response callback to the language-list fetch started in onCreate.
     */
    public final CallbackHandler urlCallback = new CallbackHandler(this, 15);

    public final MultiHandler languageCallback = new MultiHandler(this, 21);

    /**
     * Needs onCreate to have run first, because it dereferences both slides and adapter. Each call
     * appends exactly three slides, so a second call duplicates them. Each text comes from
     * lookupLabel with a numeric key and an English fallback.
     */
    public static void populateSlides(WelcomeActivity1 activity) {
        activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(1, activity.activityRef, "Fed up of queues? Annoying & super-slow"),
                R.drawable.welcome_slide_1, DateLabelUtils.lookupLabel(2, activity.activityRef, "Forget about all that hassle and inconvenience...")));
        activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(5, activity.activityRef, "Be in queue from anywhere"),
                R.drawable.welcome_slide_2, DateLabelUtils.lookupLabel(6, activity.activityRef, "You don't have to be physically there to join the queue.")));
        // Only the third slide's image depends on the language. For example, languageId 3 gives
        // welcome_slide_3_variant_3, while 1, or any value outside 2 to 6, gives welcome_slide_3.
        int variant = AppConstants.languageId;
        if (variant == 1) {
            activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(7, activity.activityRef, "Avoid the waiting game forever"),
                    R.drawable.welcome_slide_3, DateLabelUtils.lookupLabel(8, activity.activityRef, "You will get updates on queue delays,so you know exactly when you have to be there.")));
        } else if (variant == 2) {
            activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(7, activity.activityRef, "Avoid the waiting game forever"),
                    R.drawable.welcome_slide_3_variant_2, DateLabelUtils.lookupLabel(8, activity.activityRef, "You will get updates on queue delays,so you know exactly when you have to be there.")));
        } else if (variant == 3) {
            activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(7, activity.activityRef, "Avoid the waiting game forever"),
                    R.drawable.welcome_slide_3_variant_3, DateLabelUtils.lookupLabel(8, activity.activityRef, "You will get updates on queue delays,so you know exactly when you have to be there.")));
        } else if (variant == 4) {
            activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(7, activity.activityRef, "Avoid the waiting game forever"),
                    R.drawable.welcome_slide_3_variant_4, DateLabelUtils.lookupLabel(8, activity.activityRef, "You will get updates on queue delays,so you know exactly when you have to be there.")));
        } else if (variant == 5) {
            activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(7, activity.activityRef, "Avoid the waiting game forever"),
                    R.drawable.welcome_slide_3_variant_5, DateLabelUtils.lookupLabel(8, activity.activityRef, "You will get updates on queue delays,so you know exactly when you have to be there.")));
        } else if (variant == 6) {
            activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(7, activity.activityRef, "Avoid the waiting game forever"),
                    R.drawable.welcome_slide_3_variant_6, DateLabelUtils.lookupLabel(8, activity.activityRef, "You will get updates on queue delays,so you know exactly when you have to be there.")));
        } else {
            activity.slides.add(new WelcomeSlide(DateLabelUtils.lookupLabel(7, activity.activityRef, "Avoid the waiting game forever"),
                    R.drawable.welcome_slide_3, DateLabelUtils.lookupLabel(8, activity.activityRef, "You will get updates on queue delays,so you know exactly when you have to be there.")));
        }

        // Tell the pager that the slide list has changed
        AbstractPagerAdapter pagerAdapter = activity.adapter;
        // The single observer field is read and called while the adapter's monitor is held, and
        // only afterwards is the observable told to notify its own observers.
        synchronized (pagerAdapter) {
            DataSetObserver observer = pagerAdapter.observer;
            if (observer != null) {
                observer.onChanged();
            }
        }

        pagerAdapter.observable.notifyChanged();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println("#@ POsition String " + position + " " + positionOffset + " " + positionOffsetPixels);
        // Suppose the pager rests on index 2 with offset 0.0. The first such callback only raises
        // scrollCount to 1, and a second consecutive one navigates. A different position, or any
        // nonzero offset, in between sets the count back to 0.
        if (position == 2 && positionOffset == 0.0F && !navigated) {
            if (scrollCount != 0) {
                navigated = true;

                System.out.println("#@ POsition String " + position + " " + positionOffset + " " + positionOffsetPixels);
                // The next screen starts first, then the flag is saved, and finish removes this
                // screen from the back stack.
                Intent intent = new Intent(getApplicationContext(), ContectNumberActivity.class);
                startActivity(intent);
                markIntroOpened();
                finish();


            }

            scrollCount++;
        } else {
            scrollCount = 0;
        }
    }

    /**
     * Writes true under isIntroOpnend in the private myPrefs file (mode 0). commit writes
     * synchronously, so the flag is stored before the caller goes on to finish().
     */
    public void markIntroOpened() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("myPrefs", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isIntroOpnend", true);
        editor.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome1);

        // getSupportActionBar() can return null under a theme with no action bar, and the empty
        // catch absorbs the resulting exception.
        try {
            this.getSupportActionBar().hide();
        } catch (Exception e) {
        }

        // The light-status-bar flag draws dark icons, which stay visible on the white status bar
        // set next.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.white, getTheme()));
        nextButton = findViewById(R.id.next_button);
        getStartedButton = findViewById(R.id.get_started_button);
        tabLayout = findViewById(R.id.tab_indicator);
        fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up_pop);
        skipText = findViewById(R.id.skip_text_view);
        ImageView languageButton = (ImageView) this.findViewById(R.id.languageImageButton);
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.rootLayout);

        System.out.println("#@ get all language url : https://api.linewise.example/common/GetLangauges");
        try {
            // Starts the language-list request before the views are wired. Its result arrives
            // through urlCallback, not here.
            CallbackHandler languageRequest = new CallbackHandler(17);
            CallbackHandler callbackHandler = this.urlCallback;
            languageRequest.fetchUrl(this, callbackHandler, "https://api.linewise.example/common/GetLangauges");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PreferenceStore prefStore = new PreferenceStore(this);
        // -1 means no language has been stored yet. The value is only printed here.
        int val = ((SharedPreferences) prefStore.data).getInt("lang_name", -1);
        System.out.println("#@ check " + val);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // In ConnectivityManager, type 0 is TYPE_MOBILE and type 1 is TYPE_WIFI. Because of the
        // &&, Wi-Fi is only queried when mobile is not connected. A null NetworkInfo counts as not
        // connected.
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : null;
        NetworkInfo.State connected = NetworkInfo.State.CONNECTED;
        NetworkInfo wifiInfo;
        if (mobileState != connected
                && ((wifiInfo = connectivityManager.getNetworkInfo(1)) == null || wifiInfo.getState() != connected)) {
            AlertBuilder builder = new AlertBuilder(this.activityRef);
            WelcomeActivity1 context = this.activityRef;
            AlertParams params = (AlertParams) builder.params;
            params.title = DateLabelUtils.lookupLabel(354, context, "No internet");
            params.message = DateLabelUtils.lookupLabel(355, context, "Check your network connection");
            builder.setPositiveButton(DateLabelUtils.lookupLabel(331, context, "Ok"), new DeleteAccountDialogListener(this, 1));
            builder.show();
            params.cancelable = true;
        }
        // Starts empty. Slides appear only after populateSlides fills this list.
        slides = new ArrayList<>();
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(this);
        WelcomeSlidesAdapter pagerAdapter = new WelcomeSlidesAdapter();
        pagerAdapter.activity = this;
        pagerAdapter.slides = this.slides;
        this.adapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(this.viewPager);
        // Creates the process-wide DatabaseHelper only when none exists yet, so later activities
        // reuse the same instance and its open helper.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper helper = new DatabaseHelper(11, false);
            helper.openHelper = new DatabaseOpenHelper(this);
            DatabaseHelper.instance = helper;
        }

        this.controller = DatabaseHelper.instance;
        // The next, get-started and skip buttons share one listener class, told apart only by the
        // integer passed with each.
        nextButton.setOnClickListener(new WelcomeNavClickListener(this, 0));
        // Register the tab listener only once
        WelcomePageChangeListener tabListener = new WelcomePageChangeListener(this);
        tabLayout.addOnTabSelectedListener(tabListener);
        this.getStartedButton.setOnClickListener(new WelcomeNavClickListener(this, 1));
        skipText.setOnClickListener(new WelcomeNavClickListener(this, 2));
        System.out.println("#@ my Dynamiclink " + DynamicLinkProvider.getInstance().getLink(this.getIntent()));
        System.out.println("#@ my deep link onCreate");

    }


    @Override
    public void onStart() {
        super.onStart();
        System.out.println("#@ my deep link onStart");

    }
}
