package com.queue.user.activityes;

import compat.AppointmentContext;

import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;

import com.google.android.material.badge.BadgeDrawable;

import app.ui.listeners.ActionHolder;

import app.queue.handlers.QueueResponseHandler;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.appointment.UrlBuilder;
import app.appointment.AppointmentsFragment;
import app.appointment.QrScannerFragment;
import app.appointment.SearchFragment;
import app.appointment.SettingsFragment;
import app.appointment.NotificationsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.queue.user.R;
import com.queue.user.utils.BottomNavigationBehavior;

import base.BaseActivity;

import app.misc.DateLabelUtils;

import app.handlers.CallbackDispatcher;

import controllers.AppointmentController;

import permissions.PermissionRequest;

import tasks.DelayedTask;

import config.AppConstants;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HomeActivity extends BaseActivity {
    public final HomeActivity activity = this;

    {
        new ArrayList<>();
    }

    public static final int defaultIndex = 0;

    public Fragment currentFragment;
    public BottomNavigationView bottomNavigation;

    public BadgeDrawable badge = null;

    public PreferenceStore apiClient;

    public DateLabelUtils toaster;

    public String currentDate = "";

    public static void setAppLocale(HomeActivity activity, String language) {
        Locale locale = new Locale(language);
        // Works on a copy of the current configuration. Locale.setDefault below also changes the
        // process-wide default locale, not just this activity's.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        System.out.println("#@ Language name1 : " + Locale.getDefault().getDisplayLanguage());
    }

    public static void clearTranslucentFlag (FragmentActivity activity){
        Window window = activity.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        // Only the translucent-status bit is cleared and every other window flag is kept. The
        // change applies only once the attributes are written back.
        attributes.flags &= (~flagTranslucentStatus);
        window.setAttributes(attributes);
    }

    /**
     * A new PreferenceStore is made on each call, so the user id is read fresh every time.
     */
    public final void fetchNotificationCount() throws JSONException {
        apiClient = new PreferenceStore(this);

        String userId = String.valueOf(apiClient.getUserId());
        String viewOrderUrl = UrlBuilder.buildUrl(userId, "https://api.backend.example/User/GetNotificationsFilterCount?UserId=");
        System.out.println("#@ Notification Count url : "+viewOrderUrl);

        CallbackHandler client = new CallbackHandler(17);
        client.fetchUrl(this, countListener, viewOrderUrl);
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * AndroidX requires of registerForActivityResult.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new QueueResponseHandler(this,17));

    public boolean exitPending = false;

    @Override
    public final void onBackPressed() {
        // The activity exits only when exitPending is already true. The first press just sets it,
        // shows the exit toast and posts a task to run 2000 ms later.
        if (exitPending){
            super.onBackPressed();
            finish();
            overridePendingTransition(0,0);
        } else {
            exitPending = true;
            DateLabelUtils.showToast(3,activity,
                    DateLabelUtils.lookupLabel(214,activity,getString(R.string.exit)));
            new Handler().postDelayed(new DelayedTask(this, 13), 2000);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset right before the check below, so the fragment setup block always runs here.
        AppConstants.isFragmentLoaded = false;
        setContentView(R.layout.activity_home);

        // display toast
        toaster = new DateLabelUtils(10);

        clearTranslucentFlag(this);
        // This must come after clearTranslucentFlag, because Android ignores setStatusBarColor
        // while FLAG_TRANSLUCENT_STATUS is set.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        getSupportActionBar().hide();

        final Intent intent = getIntent();
        if (intent.hasExtra("CURRENT_DATE")) {
            this.currentDate = intent.getStringExtra("CURRENT_DATE");

            final int position = intent.getIntExtra("POSITION",-1);
        }

        // initializing View's
        bottomNavigation = this.findViewById(R.id.navigation);
        final FrameLayout fragmentContainer = this.findViewById(R.id.frameLayout_modeList);

        if (!AppConstants.isFragmentLoaded) {
            // fragment management
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Navigation")) {
                int intentFragment = getIntent().getExtras().getInt("Navigation");
                System.out.println("#@ check intentFragment "+ intentFragment);
                // Navigation values 1 to 5 pick the starting fragment. Any other value leaves
                // currentFragment as it was.
                switch (intentFragment) {
                    case 1:
                        currentFragment = new AppointmentsFragment();
                        break;
                    case 2:
                        currentFragment = new SearchFragment();
                        break;
                    case 3:
                        currentFragment = new NotificationsFragment();
                        break;
                    case 4:
                        // The camera permission request is started here, but the scanner fragment
                        // is still created right away without waiting for the result.
                        if (AppointmentContext.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            PermissionRequest request = new PermissionRequest();
                            request.callback = permissionCallback;
                            request.permissions = new String[]{Manifest.permission.CAMERA};
                            request.check();
                        }
                        apiClient = new PreferenceStore(this);
                        currentFragment = new QrScannerFragment();
                        break;
                    case 5:
                        currentFragment = new SettingsFragment();
                        break;
                }

                // fragment management
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frameLayout_modeList, currentFragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
            } else {
                // With no Navigation extra, the activity starts on AppointmentsFragment.
                // currentDate stays empty unless the intent carried CURRENT_DATE.
                final Fragment savedFragment = new AppointmentsFragment();
                Bundle args = new Bundle();

                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // Bundle keys are case-sensitive, so the fragment must read "CURRENT_Date" exactly
                // as written here.
                args.putString("CURRENT_Date", currentDate);
                savedFragment.setArguments(args);

                // fragment management
                fragmentTransaction.replace(R.id.frameLayout_modeList, savedFragment, null);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
            }
        }

        // Item Selected Listener
        bottomNavigation.setOnItemSelectedListener(new CallbackDispatcher(this,15));

        // This cast needs the bottom navigation view's layout params to be CoordinatorLayout.LayoutParams.
        // Otherwise it throws ClassCastException.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomNavigation.getLayoutParams();
        lp.setBehavior(new BottomNavigationBehavior());

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Earlier versions have no
        // such request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        // languageId values 1 to 6 map to en, fr, hi, ru, es, de. Any other value falls back
        // to English.
        if (AppConstants.languageId == 1) {
            setAppLocale(this, "en");
        } else if (AppConstants.languageId == 2) {
            setAppLocale(this, "fr");
        } else if (AppConstants.languageId == 3) {
            setAppLocale(this, "hi");
        } else if (AppConstants.languageId == 4) {
            setAppLocale(this, "ru");
        } else if (AppConstants.languageId == 5) {
            setAppLocale(this, "es");
        } else if (AppConstants.languageId == 6) {
            setAppLocale(this, "de");
        } else {
            setAppLocale(this, "en");
        }
    }

    /**
     * Field initializers run at construction, so this is already set when onCreate assigns it to
     * the camera PermissionRequest.
     */
    public final ActionHolder permissionCallback = new ActionHolder(this, 0);

    /**
     * This runs after onResume, which also fetches the count, so each return to the foreground
     * sends the request twice.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();
        try {
            fetchNotificationCount();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            fetchNotificationCount();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        System.out.println("@@@ onStop is working :");
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        System.out.println("@@@ onRestart is working :");
    }

    @Override
    public final void onPause() {
        super.onPause();
        System.out.println("@@@ onPause is working :");
    }

    /**
     * Set at construction, so it exists before fetchNotificationCount first passes it to the
     * client.
     */
    public final AppointmentController countListener = new AppointmentController(this, 15);
}
