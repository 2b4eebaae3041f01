/*
 * Routes many unrelated callbacks through one class: the final int type chosen at construction
 * picks the branch each callback method takes, and the untyped target field holds the object that
 * branch casts it to, such as an activity, a fragment, a CountDownLatch, a settings File or a
 * listener. Construction and use must agree, because a callback invoked on a dispatcher whose
 * target has another class fails with a ClassCastException. For network calls, sendRequest calls
 * the listener's onStart and then queues a Volley request whose success and failure handlers are
 * built around that listener. The response branches of handleJsonResponse parse the body, fill the
 * screen's lists and views, and call QueueResponseHandler.dismissProgress. A type 7 dispatcher
 * holds a one-count latch that its result, failure and cancel callbacks all release.
 */
package app.handlers;

import app.crash.settings.SettingsController;

import com.android.volley.toolbox.Volley;

import measurement.ApiCallbackListener;
import measurement.SessionState;
import com.android.volley.Response;
import measurement.SessionManager;
import measurement.SessionStatus;
import runnables.DismissProgressRunnable;
import measurement.SessionStatusMapper;

import compat.HandlerFactory;

import tasks.CancelListener;
import tasks.RemoteCall;
import tasks.CompletionListener;
import tasks.TaskCompletionSource;
import tasks.Task;

import accessibility.ItemLookup;
import accessibility.ListenerAdapter;

import network.RequestCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Request;

import remote.ErrorCallback;

import app.appointment.pager.AppointmentPagerAdapter;
import app.appointment.pager.MultiTypeListAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.navigation.NavigationBarView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import profile.ProfileData;

import app.appointment.UrlBuilder;
import app.appointment.NotificationsFragment;
import app.appointment.WeeklyScheduleFragment;
import app.appointment.QrScannerFragment;
import app.appointment.SearchFragment;
import app.appointment.VendorServiceFragment;
import app.appointment.SettingsFragment;
import app.appointment.AppointmentsFragment;
import app.appointment.LateReasonFragment;
import app.appointment.VendorQueueFragment;
import app.appointment.MultiRoleHolder;

import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;

import app.misc.DateLabelUtils;
import app.misc.FileUtils;
import app.misc.CrashlyticsController;
import app.misc.ReportTask;
import app.misc.ReportSender;

import app.queue.handlers.JsonApiRequest;
import app.queue.handlers.QueueResponseHandler;

import handlers.MultiHandler;

import com.google.android.gms.internal.measurement.E_2;
import com.queue.user.R;
import com.queue.user.activityes.AppointmentDetailsActivity;
import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.EnterOTPActivity;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.JoinQueueActivity;
import com.queue.user.activityes.ProfileSettingActivity;
import com.queue.user.activityes.SearchLocationActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;
import com.queue.user.activityes.UserNameActivity;
import com.queue.user.activityes.qrcode_screen_Activity;

import models.QueueItem;
import models.AppointmentItem;
import models.AppointmentDetails;
import models.OpeningHoursItem;
import models.ClientStatItem;

import binder.BinderImpl;
import binder.BinderProvider;

import base.AlertParams;
import base.BaseActivity;

import dialogs.AlertBuilder;

import filestore.CrashlyticsFileStore;
import permissions.PermissionRequest;

import com.google.android.material.badge.BadgeDrawable;

import client.TransactionHost;

import app.ui.listeners.JoinQueueClickListener;

import links.DynamicLinkResult;
import linkdata.DynamicLinkData;

import api.ApiResponseListener;
import interfaces.ReasonSubmitter;

import config.AppConstants;
import common.ResultsViewHolder;

import androidx.core.content.ContextCompat;

import app.util.JsonResponseUtil;

import results.ResultListener;

import parcel.ParcelHelper;

import strings.BuilderUtils;

import app.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every callback reads type and casts target, so a dispatcher answers only the callbacks whose
 * branch for its type expects the class of its target.
 */
public class CallbackDispatcher
        implements Response.Listener<Object>, CompletionListener, RemoteCall, CancelListener,
                   ApiResponseListener, ResultListener, RequestCallback, ErrorCallback,
                   NavigationBarView.OnItemSelectedListener {

    public static volatile CallbackDispatcher instance;
    /**
     * Fixed per instance, and every callback switches on it. Values with their own branches
     * include 7 for the latch, 11 for the settings file, 12, 16, 17, 19, 24, 25 and 26 for API
     * responses, and 13 and 18 for results; unmatched values fall to each method's default branch,
     * which casts target to yet another class.
     */
    public final int type;
    /**
     * Public and mutable, and the only state the callbacks share. Constructors set it, and
     * sendRequest replaces it with a PreferenceStore, after which any branch that casts it to a
     * screen class will throw.
     */
    public Object target;

    private final void log(String s) {}
    private final void logError(String s) {}
    private final void logVerbose(String s) {}
    private final void logInfo(String s) {}
    private final void logWarn(String s) {}
    private final void emit(String s) {}
    private final void report(String s) {}
    private final void reset() {}

    /**
     * Maps a one-character status code to a type 3 dispatcher whose target is the mapped status.
     * Only a non-empty key of length 1 is mapped, through its single char; null, empty or longer
     * keys all yield SessionStatus.UNINITIALIZED. For example "A" goes through
     * SessionStatusMapper.fromChar('A'), while "AB" does not.
     */
    public static CallbackDispatcher forStatusCode(String key) {
        return new CallbackDispatcher(
                (!TextUtils.isEmpty(key) && key.length() <= 1)
                        ? SessionStatusMapper.fromChar(key.charAt(0))
                        : SessionStatus.UNINITIALIZED,
                3);
    }

    /**
     * Returns null for every position, so callers must handle a missing item.
     */
    public ItemLookup lookupItem(int position) {
        return null;
    }

    /**
     * Like lookupItem, returns null for any position.
     */
    public ItemLookup getItem(int position) {
        return null;
    }

    /**
     * The boolean is never read and target stays null, so callers must assign target before any
     * callback that casts it.
     */
    public CallbackDispatcher(int type, boolean r) {
        this.type = type;
    }

    /**
     * Builds the target from the type alone: 2 gets an asynchronous main-thread Handler, 7 a
     * CountDownLatch of one, 8 a ListenerAdapter, 23 a HashMap, and every other value an empty
     * HashSet.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
        switch (type) {
            case 2:
                {
                    // Messages posted through an asynchronous Handler are not held back by the
                    // main looper's synchronization barriers, so they can run ahead of pending
                    // layout and drawing.
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // From API 28 the factory supplies the asynchronous Handler; below that,
                    // reflection is needed because the constructor taking the async flag is
                    // hidden.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = HandlerFactory.createAsync(mainLooper);
                    } else {
                        // Older platforms: reach the async Handler constructor through reflection
                        try {
                            // Parameter list of the hidden Handler(Looper, Callback, boolean)
                            // constructor; passing Boolean.TRUE as the third argument asks for
                            // asynchronous messages, and the null callback leaves messages to
                            // handleMessage.
                            Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                            handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            // If the constructor is missing or inaccessible, a plain synchronous
                            // Handler on the main looper is used, so type 2 still ends up with a
                            // working Handler, only without the async behavior.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // InvocationTargetException means the constructor itself threw;
                            // runtime exceptions and errors are rethrown unchanged, and any
                            // checked cause is wrapped in a RuntimeException.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    this.target = handler;
                    return;
                }
            case 7:
                // One count: the first of onResult, onException or onCanceled on this dispatcher
                // releases every thread waiting on the latch, and later calls change nothing
                // because countDown at zero has no effect.
                this.target = new CountDownLatch(1);
                return;
            case 8:
                // The adapter receives this dispatcher so it can call back into it.
                this.target = new ListenerAdapter(this);
                return;
            case 23:
                this.target = new HashMap<>();
                new HashMap<>();
                return;
            default:
                // Fallback for every type without its own case.
                this.target = new HashSet<>();
                return;
        }
    }

    /**
     * Crash settings cache: type 11 with target set to com.crashlytics.settings.json inside the
     * store's files directory, the file that loadCachedSettings reads.
     */
    public CallbackDispatcher(CrashlyticsFileStore fileStore) {
        this.type = 11;
        this.target = new File((File) fileStore.filesDir, "com.crashlytics.settings.json");
    }

    /**
     * Wraps a caller-supplied object. The type must match its class, since each callback branch
     * casts target to the class that type expects; for example type 12 needs an
     * AppointmentDetailsActivity and 25 a WeeklyScheduleFragment.
     */
    public CallbackDispatcher(Object apiListener, int type) {
        this.type = type;
        this.target = apiListener;
    }

    /**
     * Volley success callback: the response is expected to be a JSONObject and target an
     * ApiResponseListener. Any exception thrown while handling, including a JSONException from the
     * listener's parsing, is printed and swallowed, so a malformed body leaves the screen as the
     * listener left it.
     */
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        ApiResponseListener listener = (ApiResponseListener) this.target;
        try {
            if (listener != null) {
                System.out.println("*@ Language Translation Response :" + jsonObject.toString());
                listener.handleJsonResponse(jsonObject);
            } else {
                listener.onMasterResponseFail("Failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Target must be the HomeActivity that owns the bottom navigation.
        HomeActivity activity = (HomeActivity) this.target;
        Fragment fragment = null;
        try {
            // keeps the JSONException handler below reachable
            if (false) {
                throw (JSONException) null;
            }
            // Returning true selects the tapped item in the bar; unknown ids return false so the
            // selection does not move.
            switch (menuItem.getItemId()) {
                case R.id.navigation_appointments:
                    // The first three tabs refresh the notification count before switching.
                    activity.fetchNotificationCount();
                    fragment = new AppointmentsFragment();
                    break;
                case R.id.navigation_search:
                    activity.fetchNotificationCount();
                    fragment = new SearchFragment();
                    break;
                case R.id.navigation_alerts:
                    activity.fetchNotificationCount();
                    fragment = new SettingsFragment();
                    break;
                case R.id.navigation_notifications:
                    // Opening the notifications tab stores the badge on the activity, clears and
                    // hides it when present, then records in AppConstants that notifications were
                    // seen.
                    BadgeDrawable badgeDrawable = activity.bottomNavigation.getBadge(R.id.navigation_notifications);
                    activity.badge = badgeDrawable;
                    if (badgeDrawable != null) {
                        // clear the badge number and hide it
                        badgeDrawable.clearNumber();
                        activity.badge.setVisible(false);
                    }
                    AppConstants.notificationsViewed = true;
                    fragment = new NotificationsFragment();
                    break;
                case R.id.navigation_qr_code:
                    // checkSelfPermission returns 0 for PERMISSION_GRANTED. Anything else starts a
                    // camera permission request whose answer goes to the activity's
                    // permissionCallback, and the method returns true without replacing the
                    // fragment.
                    if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA") != 0) {
                        PermissionRequest permissionRequest = new PermissionRequest();
                        permissionRequest.callback = activity.permissionCallback;
                        permissionRequest.permissions = new String[]{"android.permission.CAMERA"};
                        permissionRequest.request();
                        return true;
                    }
                    fragment = new QrScannerFragment();
                    break;
                default:
                    return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (fragment != null) {
            // The fragment's class name names the back stack entry, so tapping the same tab twice
            // pushes two entries with the same name and Back pops them one at a time.
            String simpleName = fragment.getClass().getName();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
            // Replaces whatever fragment is in frameLayout_modeList.
            backStackRecord.replace(R.id.frameLayout_modeList, fragment, null);
            backStackRecord.addToBackStack(simpleName);
            // Plain commit(): committing after the activity's
            // state is saved throws instead of losing the change.
            backStackRecord.commit();
        }
        return true;
    }

    /**
     * Forwards every argument unchanged to target, which must be an ApiCallbackListener.
     */
    @Override
    public void onRequestFailed(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((ApiCallbackListener) this.target).handleRequestResult(str, i, iOException, bArr, map);
    }

    /**
     * Sends the ProfileData held in target over a one-way binder call and completes the task once
     * the call is dispatched. The parcel carries the interface token, then 1 followed by the data,
     * or 0 alone when target is null, so the receiver can tell an absent profile from a present
     * one.
     */
    @Override
    public void writeAndTransact(TransactionHost transactionHost, TaskCompletionSource taskSource) {
        try {
            E_2 binderImpl = (BinderImpl) ((BinderProvider) transactionHost).getService();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(binderImpl.d);
            int i = ParcelHelper.marker;
            ProfileData p = (ProfileData) this.target;
            if (p == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                p.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 with flag value 1, IBinder.FLAG_ONEWAY, and no reply parcel,
                // so the call returns without waiting for the remote side.
                binderImpl.c.transact(1, obtain, null, 1);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                obtain.recycle();
            }
            // The task is completed with null only after a successful send; any failure skips this
            // and propagates.
            taskSource.setResult(null);
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions such as RemoteException leave this method unwrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * For type 7 a failure releases the latch just as a result does, so a waiter is not left
     * blocked. Any other type expects an EnterOTPActivity and shows a custom toast reading Error.
     */
    @Override
    public void onException(Exception exception) {
        int i = this.type;
        if (i == 7) {
            ((CountDownLatch) this.target).countDown();
            return;
        }
        EnterOTPActivity activity = (EnterOTPActivity) this.target;
        View inflate = activity.getLayoutInflater().inflate(R.layout.custom_toast, (ViewGroup) activity.findViewById(R.id.llCustom));
        ((TextView) inflate.findViewById(R.id.txtMessage)).setText("Error");
        ((TextView) inflate.findViewById(R.id.txtMessage)).setBackgroundResource(R.drawable.toast);
        Toast toast = new Toast(activity.getApplicationContext());
        // 0 is Toast.LENGTH_SHORT.
        toast.setDuration(0);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * Assumes type 7: cancellation releases the latch too.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Handles a crash on the crashing thread, with target a CrashlyticsController. The whole
     * method holds the controller's lock, so crashes from several threads are processed one after
     * another. The timestamp is taken before the ReportTask is submitted to the background worker,
     * and the thread then blocks in ReportSender.awaitResult. Timeouts and other failures are only
     * logged, never rethrown.
     */
    public void uncaughtException(SettingsController delegate, Thread thread, Throwable th) {
        CrashlyticsController crashlyticsController = (CrashlyticsController) this.target;
        synchronized (crashlyticsController) {
            String str = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            Task onSuccessTask = crashlyticsController.backgroundWorker.submitTask(new ReportTask(crashlyticsController, currentTimeMillis, th, thread, delegate));
            try {
                ReportSender.awaitResult(onSuccessTask);
            } catch (TimeoutException unused) {
                // A TimeoutException from awaitResult gets its own message; every other failure is
                // logged with its stack trace.
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public void onMasterResponseFail(String str) {
        // Only type 24 reacts to a failure, by calling dismissProgress; 12, 16, 17, 19 and every
        // other type return without touching the screen.
        switch (this.type) {
            case 12:
            case 16:
            case 17:
            case 19:
                return;
            case 24:
                System.out.println("#@ Error of confierm  Fail : " + str);
                QueueResponseHandler.dismissProgress();
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart() {
        // When this dispatcher is the listener given to sendRequest, this runs before the request
        // is queued. Each branch passes its host activity to QueueResponseHandler.runOnActivity,
        // and the response branches later dismiss the progress.
        switch (this.type) {
            case 12:
                System.out.println("#@ Queue  Details API start  :");
                AppointmentDetailsActivity appointmentDetailsActivity = (AppointmentDetailsActivity) this.target;
                // Only the first request of the appointment chain, at index 0, reaches
                // runOnActivity; the follow-up requests that handleJsonResponse issues find a
                // higher index and skip it.
                if (appointmentDetailsActivity.appointmentIndex == 0) {
                    QueueResponseHandler.runOnActivity(appointmentDetailsActivity);
                    return;
                }
                return;
            case 16:
                // Type 16 breaks out of the switch and does nothing on start.
                break;
            case 17:
                System.out.println("#@ Setting Delete Account API start  :");
                QueueResponseHandler.runOnActivity((ProfileSettingActivity) this.target);
                return;
            case 19:
                System.out.println("#@ Register API start  :");
                QueueResponseHandler.runOnActivity((UserNameActivity) this.target);
                return;
            case 24:
                System.out.println("#@ Master reson Api resone  :");
                QueueResponseHandler.runOnActivity(((LateReasonFragment) this.target).getActivity());
                return;
            case 25:
                System.out.println("#@ Vendor Opening houres Details Start :");
                QueueResponseHandler.runOnActivity(((WeeklyScheduleFragment) this.target).getActivity());
                return;
            case 26:
                System.out.println("#@ Vendor Queue Details Start :");
                QueueResponseHandler.runOnActivity(((VendorQueueFragment) this.target).getActivity());
                return;
            default:
                // Every unlisted type lands here and needs a VendorServiceFragment target.
                System.out.println("#@ SF Vendor Service Details Start :");
                QueueResponseHandler.runOnActivity(((VendorServiceFragment) this.target).getActivity());
                return;
        }
    }

    @Override
    public void handleJsonResponse(JSONObject jSONObject) throws JSONException {
        // Parses a successful API body for the screen in target. Every branch reads fields with
        // the throwing getters, so a missing or mistyped key raises JSONException to the caller
        // and stops the branch where it occurred.
        switch (this.type) {
            case 12:
                PrintStream printStream = System.out;
                // The boolean from printAndCheck gates parsing; when it is false nothing is added,
                // yet the pager and dismissal checks below still run.
                boolean t = JsonResponseUtil.printAndCheck(jSONObject, new StringBuilder("#@ Response Queue Details Search : "), printStream, "Status");
                AppointmentDetailsActivity appointmentDetailsActivity = (AppointmentDetailsActivity) this.target;
                if (t) {
                    // Copies the Response object's fields into a new AppointmentDetails.
                    JSONObject jSONObject2 = jSONObject.getJSONObject("Response");
                    AppointmentDetails appointmentDetails = new AppointmentDetails();
                    appointmentDetails.id = jSONObject2.getInt("Id");
                    appointmentDetails.vendorId = jSONObject2.getInt("VendorId");
                    appointmentDetails.tokenCode = jSONObject2.getString("TokenId");
                    int i = jSONObject2.getInt("VendorQueueId");
                    appointmentDetails.stateLabel = jSONObject2.getString("QueueName");
                    String string = jSONObject2.getString("ShortDesc");
                    int i2 = jSONObject2.getInt("UserId");
                    appointmentDetails.appointmentDateTime = jSONObject2.getString("AppoDateTimeStr");
                    appointmentDetails.status = jSONObject2.getInt("StatusFid");
                    appointmentDetails.statusKey = jSONObject2.getString("StatusName");
                    appointmentDetails.vendorLogoPath = jSONObject2.getString("ProfilePic");
                    appointmentDetails.vendorLogoPath = jSONObject2.getString("ProfilePic");
                    appointmentDetails.vendorName = jSONObject2.getString("BusinessName");
                    appointmentDetails.vendorAddress = jSONObject2.getString("Address");
                    appointmentDetails.countHidden = jSONObject2.getInt("QueueType");
                    appointmentDetails.serviceName = jSONObject2.getString("ServiceName");
                    appointmentDetails.expectedTime = jSONObject2.getString("ExpectedAt");
                    appointmentDetails.appointmentState = jSONObject2.getString("AppoAt");
                    appointmentDetails.queueCount = jSONObject2.getInt("InQueue");
                    jSONObject2.getString("Comments");
                    appointmentDetails.guestCount = appointmentDetails.vendorQueueId = jSONObject2.getInt("PersonWithMe");
                    appointmentDetails.isFuture = jSONObject2.getBoolean("IsLate");
                    appointmentDetails.minutesBefore = jSONObject2.getString("NotiValue");
                    appointmentDetails.peopleAhead = jSONObject2.getString("PersonBefore");
                    appointmentDetails.comment = jSONObject2.getString("Reason");
                    appointmentDetails.inactive = jSONObject2.getBoolean("IsVendorDeleted");
                    // Each success appends one entry and advances appointmentIndex, the position
                    // in appointmentList of the next appointment to fetch.
                    appointmentDetailsActivity.appointments.add(appointmentDetails);
                    appointmentDetailsActivity.appointmentIndex++;
                    // fetch the next appointment until every one is loaded
                    if (appointmentDetailsActivity.appointments.size() != appointmentDetailsActivity.appointmentList.size() && appointmentDetailsActivity.appointmentList.size() != appointmentDetailsActivity.appointmentIndex) {
                        printStream.println("#@ Appointment id : " + ((AppointmentItem) appointmentDetailsActivity.appointmentList.get(appointmentDetailsActivity.appointmentIndex)).appointmentId);
                        // The URL combines the stored user id with the next appointment's id.
                        String sb = UrlBuilder.newBuilder("https://api.vendorqueue.example/user/GetAppointmentDetails?UserId=", new PreferenceStore(appointmentDetailsActivity).getUserId(), "&AppoId=").append(((AppointmentItem) appointmentDetailsActivity.appointmentList.get(appointmentDetailsActivity.appointmentIndex)).appointmentId).toString();
                        AppUtils.printLabeled("#@ Appointment Details Url : ", sb, printStream);
                        try {
                            // keeps the JSONException handler below reachable
                            if (false) {
                                throw (JSONException) null;
                            }
                            // The reply goes to the activity's callbackDispatcher; the chain
                            // continues only if that dispatcher is a type 12 one aimed at this
                            // activity.
                            new CallbackHandler(17).fetchUrl(appointmentDetailsActivity.activity, appointmentDetailsActivity.callbackDispatcher, sb);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The pager is built only once every appointment in the list has details, then
                // opens at selectedPosition.
                if (appointmentDetailsActivity.appointmentList.size() == appointmentDetailsActivity.appointments.size()) {
                    appointmentDetailsActivity.pagerAdapter = new AppointmentPagerAdapter(appointmentDetailsActivity.activity, appointmentDetailsActivity.appointments, appointmentDetailsActivity.appointmentController);
                    appointmentDetailsActivity.viewPager.setAdapter(appointmentDetailsActivity.pagerAdapter);
                    appointmentDetailsActivity.viewPager.setCurrentItem(appointmentDetailsActivity.selectedPosition);
                }
                if (appointmentDetailsActivity.appointmentIndex == appointmentDetailsActivity.appointmentList.size()) {
                    // Progress is hidden 500 ms after the last appointment, through a Handler on
                    // the current thread's looper.
                    new Handler().postDelayed(new DismissProgressRunnable(1), 500L);
                    return;
                }
                return;
            case 16:
                PrintStream printStream2 = System.out;
                printStream2.println("#@ Response of Queue details : " + jSONObject.toString());
                // Progress is hidden before parsing, so it goes away whatever the outcome, and
                // joinEnabled is reset for every reply.
                QueueResponseHandler.dismissProgress();
                JoinQueueActivity joinQueueActivity = (JoinQueueActivity) this.target;
                joinQueueActivity.joinEnabled = false;
                if (jSONObject.getBoolean("Status")) {
                    JSONObject jSONObject3 = jSONObject.getJSONObject("Response");
                    if (jSONObject3 != null) {
                        joinQueueActivity.dayKey = jSONObject3.getString("ExpectedAt");
                        printStream2.println("#@ Time expextedTime API " + jSONObject3.getString("ExpectedAt"));
                        // Compares the server's ExpectedAt with the device clock in 24-hour HH:mm
                        // as plain strings. Example: ExpectedAt "14:05" at 14:05 local time shows
                        // the confirmation dialog; at 14:06, or if the server sends another
                        // format, the join is submitted directly.
                        String format = new SimpleDateFormat("HH:mm").format(new Date());
                        if (joinQueueActivity.dayKey.equals(format)) {
                            printStream2.println("#@ Time expextedTime Equal " + joinQueueActivity.dayKey + "  localTime " + format);
                            AlertBuilder alertBuilder = new AlertBuilder(joinQueueActivity);
                            String str = DateLabelUtils.lookupLabel(247, joinQueueActivity.self, "Message");
                            AlertParams alertParams = (AlertParams) alertBuilder.params;
                            alertParams.title = str;
                            alertParams.message = DateLabelUtils.lookupLabel(310, joinQueueActivity.self, "You should be at vendor place now. Do you still want to book?");
                            // Both buttons get a JoinQueueClickListener on this dispatcher, told
                            // apart by 0 for Yes and 1 for No.
                            alertBuilder.setPositiveButton(DateLabelUtils.lookupLabel(300, joinQueueActivity.self, "Yes"), new JoinQueueClickListener(this, 0));
                            alertBuilder.setNegativeButton(DateLabelUtils.lookupLabel(301, joinQueueActivity.self, "No"), new JoinQueueClickListener(this, 1));
                            alertBuilder.show();
                            return;
                        }
                        // No match on the time, so the join is submitted without asking.
                        joinQueueActivity.submitJoinQueue();
                        return;
                    }
                    return;
                }
                return;
            case 17:
                PrintStream printStream3 = System.out;
                if (JsonResponseUtil.printAndCheck(jSONObject, new StringBuilder("#@ Response of setting Profile API : "), printStream3, "Status")) {
                    ProfileSettingActivity profileSettingActivity = (ProfileSettingActivity) this.target;
                    // On success the stored user data is cleared and the app restarts at
                    // ContectNumberActivity with flags that clear the existing task, then this
                    // activity finishes without an animation.
                    profileSettingActivity.userHelper.clear();
                    Intent intent = new Intent(profileSettingActivity.self, ContectNumberActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    profileSettingActivity.startActivity(intent);
                    profileSettingActivity.finish();
                    profileSettingActivity.overridePendingTransition(0, 0);
                }
                // Dismissed on success and failure alike.
                QueueResponseHandler.dismissProgress();
                return;
            case 19:
                PrintStream printStream4 = System.out;
                if (JsonResponseUtil.printAndCheck(jSONObject, new StringBuilder("#@ Response of username API : "), printStream4, "Status")) {
                    // Response is read twice: as an int for the session_user preference and as a
                    // string for AppConstants.userId. Example: Response 42 stores 42 and "42". A
                    // non-numeric Response makes getInt throw before anything is saved.
                    int i3 = jSONObject.getInt("Response");
                    UserNameActivity userNameActivity = (UserNameActivity) this.target;
                    userNameActivity.firstNameField.getText().toString().getClass();
                    userNameActivity.lastNameField.getText().toString().getClass();
                    AppConstants.userId = jSONObject.getString("Response");
                    // Names are trimmed copies of the input fields.
                    AppConstants.firstName = userNameActivity.firstNameField.getText().toString().trim();
                    AppConstants.lastName = userNameActivity.lastNameField.getText().toString().trim();
                    ((SharedPreferences.Editor) new PreferenceStore(userNameActivity).editor).putInt("session_user", i3).commit();
                    printStream4.println("#@  USER Details On Register Page :  ID :" + AppConstants.userId + ", FirstName : " + AppConstants.firstName + ", LastName : " + AppConstants.lastName);
                    UserNameActivity userNameActivity2 = userNameActivity.selfActivity;
                    String string2 = jSONObject.getString("Message");
                    // The toast text is the server's Message passed through getLabelName.
                    DateLabelUtils.showToast(2, userNameActivity2, DateLabelUtils.getLabelName(userNameActivity2, string2));
                    Context applicationContext = userNameActivity.getApplicationContext();
                    // HomeActivity opens with the clear-task flags, and this screen finishes.
                    Intent intent2 = new Intent(applicationContext, HomeActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    userNameActivity.startActivity(intent2);
                    userNameActivity.finish();
                    userNameActivity.overridePendingTransition(0, 0);
                }
                QueueResponseHandler.dismissProgress();
                return;
            case 24:
                PrintStream printStream5 = System.out;
                if (JsonResponseUtil.printAndCheck(jSONObject, new StringBuilder("#@ Response of Master Reson : "), printStream5, "Status")) {
                    LateReasonFragment lateReasonFragment = (LateReasonFragment) this.target;
                    // Success reports position and currentDate to the fragment's ReasonSubmitter,
                    // shows a confirmation toast and closes the dialog.
                    ReasonSubmitter reasonSubmitter = lateReasonFragment.listener;
                    String str2 = lateReasonFragment.currentDate;
                    reasonSubmitter.onReasonSubmitted(lateReasonFragment.position, str2);
                    Context context = lateReasonFragment.context;
                    DateLabelUtils.showToast(2, context, DateLabelUtils.lookupLabel(164, lateReasonFragment.context, "Your delay request is sent"));
                    lateReasonFragment.closeDialog();
                }
                // Runs for both outcomes; a transport failure reaches onMasterResponseFail, which
                // also dismisses for type 24.
                QueueResponseHandler.dismissProgress();
                return;
            case 25:
                PrintStream printStream6 = System.out;
                printStream6.println("#@ Response of Opening houres details : " + jSONObject.toString());
                // Progress is hidden before parsing; a false Status leaves the list untouched.
                QueueResponseHandler.dismissProgress();
                if (jSONObject.getBoolean("Status")) {
                    WeeklyScheduleFragment weeklyScheduleFragment = (WeeklyScheduleFragment) this.target;
                    // items is rebuilt from scratch on each reply, and the list is shown before it
                    // is known whether the array is empty.
                    weeklyScheduleFragment.items.clear();
                    weeklyScheduleFragment.scheduleList.setVisibility(View.VISIBLE);
                    weeklyScheduleFragment.contentLayout.setVisibility(View.GONE);
                    JSONArray jSONArray = jSONObject.getJSONArray("Response");
                    if (jSONArray.length() != 0) {
                        for (int i5 = 0; i5 < jSONArray.length(); i5++) {
                            JSONObject jSONObject4 = jSONArray.getJSONObject(i5);
                            OpeningHoursItem openingHoursItem = new OpeningHoursItem();
                            jSONObject4.getInt("Id");
                            jSONObject4.getInt("DayId");
                            if (jSONObject4.has("OpenTime") && !jSONObject4.isNull("OpenTime")) {
                                JSONObject jSONObject5 = jSONObject4.getJSONObject("OpenTime");
                                jSONObject5.getString("Hours");
                                jSONObject5.getString("Minutes");
                            }
                            if (jSONObject4.has("CloseTime") && !jSONObject4.isNull("CloseTime")) {
                                JSONObject jSONObject6 = jSONObject4.getJSONObject("CloseTime");
                                jSONObject6.getString("Hours");
                                jSONObject6.getString("Minutes");
                            }
                            openingHoursItem.isHoliday = jSONObject4.getBoolean("IsHoliday");
                            // A null DayMaster gives an empty day name; when the key is absent,
                            // dayName keeps the value OpeningHoursItem starts with.
                            if (jSONObject4.has("DayMaster")) {
                                if (jSONObject4.isNull("DayMaster")) {
                                    openingHoursItem.dayName = "";
                                } else {
                                    JSONObject jSONObject7 = jSONObject4.getJSONObject("DayMaster");
                                    Context context2 = weeklyScheduleFragment.context;
                                    String string3 = jSONObject7.getString("DayName");
                                    openingHoursItem.dayName = DateLabelUtils.getLabelName(context2, string3);
                                }
                            }
                            openingHoursItem.dateStr = jSONObject4.getString("DateStr");
                            openingHoursItem.openTimeStr = jSONObject4.getString("OpenTimeStr");
                            openingHoursItem.closeTimeStr = jSONObject4.getString("CloseTimeStr");
                            weeklyScheduleFragment.items.add(openingHoursItem);
                        }
                        // gather all time ranges of the same day into one entry
                        for (int i7 = 0; i7 < weeklyScheduleFragment.items.size(); i7++) {
                            OpeningHoursItem openingHoursItem2 = new OpeningHoursItem();
                            openingHoursItem2.dayName = ((OpeningHoursItem) weeklyScheduleFragment.items.get(i7)).dayName;
                            openingHoursItem2.dateStr = ((OpeningHoursItem) weeklyScheduleFragment.items.get(i7)).dateStr;
                            String str3 = "";
                            // Collects, in list order, the ranges of every item sharing the outer
                            // item's dayName into one timings string. Example: Mon 09:00 to 12:00,
                            // Mon 14:00 to 18:00 and Tue 10:00 to 16:00 give two Mon entries, each
                            // holding both Monday ranges, and one Tue entry.
                            for (int i8 = 0; i8 < weeklyScheduleFragment.items.size(); i8++) {
                                if (((OpeningHoursItem) weeklyScheduleFragment.items.get(i7)).dayName.equals(((OpeningHoursItem) weeklyScheduleFragment.items.get(i8)).dayName)) {
                                    str3 = UrlBuilder.appendAndBuild(BuilderUtils.startWith(str3).append(((OpeningHoursItem) weeklyScheduleFragment.items.get(i8)).openTimeStr).append(" - "), ((OpeningHoursItem) weeklyScheduleFragment.items.get(i8)).closeTimeStr, "\n");
                                }
                            }
                            openingHoursItem2.isHoliday = ((OpeningHoursItem) weeklyScheduleFragment.items.get(i7)).isHoliday;
                            // Holiday flag and date come from the outer item, so for a day with
                            // several rows the first row's values survive the step below.
                            openingHoursItem2.timings = str3;
                            weeklyScheduleFragment.tempItems.add(openingHoursItem2);
                        }
                        // keep only the first entry of each day
                        Iterator<OpeningHoursItem> it = weeklyScheduleFragment.tempItems.iterator();
                        while (it.hasNext()) {
                            OpeningHoursItem next = it.next();
                            Iterator<OpeningHoursItem> it2 = weeklyScheduleFragment.hours.iterator();
                            boolean found = false;
                            while (it2.hasNext()) {
                                OpeningHoursItem next2 = it2.next();
                                // An entry is dropped when hours already holds one with the same
                                // dayName or an equal object.
                                if (next2.dayName.equals(next.dayName) || next2.equals(next)) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                weeklyScheduleFragment.hours.add(next);
                            }
                        }
                        Iterator<OpeningHoursItem> it3 = weeklyScheduleFragment.hours.iterator();
                        while (it3.hasNext()) {
                            System.out.println("#@ Remove duplicate list data : " + it3.next().dayName);
                        }
                        // A single notification once all three lists are filled.
                        weeklyScheduleFragment.adapter.notifyDataSetChanged();
                        return;
                    }
                    // An empty array shows contentLayout in place of the list.
                    weeklyScheduleFragment.contentLayout.setVisibility(View.VISIBLE);
                    weeklyScheduleFragment.scheduleList.setVisibility(View.GONE);
                    return;
                }
                return;
            case 26:
                PrintStream printStream7 = System.out;
                // Success replaces queueItems; a false Status keeps the old items and views.
                if (JsonResponseUtil.printAndCheck(jSONObject, new StringBuilder("#@ Response of Vendor Queue details : "), printStream7, "Status")) {
                    VendorQueueFragment vendorQueueFragment = (VendorQueueFragment) this.target;
                    vendorQueueFragment.queueItems.clear();
                    JSONArray jSONArray2 = jSONObject.getJSONArray("Response");
                    if (jSONArray2.length() > 0) {
                        if (jSONArray2.length() != 0) {
                            for (int i9 = 0; i9 < jSONArray2.length(); i9++) {
                                JSONObject jSONObject8 = jSONArray2.getJSONObject(i9);
                                QueueItem queueItem = new QueueItem();
                                // Id, name, description and status come from the nested
                                // VendorQueue object; counts, next slot, schedule and the closed
                                // flag come from the outer entry.
                                JSONObject jSONObject9 = jSONObject8.getJSONObject("VendorQueue");
                                queueItem.id = jSONObject9.getInt("Id");
                                queueItem.title = jSONObject9.getString("QueueName");
                                queueItem.description = jSONObject9.getString("ShortDesc").trim();
                                jSONObject9.getString("NoOfBook");
                                queueItem.statusCode = jSONObject9.getInt("StatusId");
                                queueItem.queueType = jSONObject8.getString("QueueType");
                                queueItem.bookedCount = jSONObject8.getInt("InQueueCount");
                                queueItem.remainingCount = jSONObject8.getInt("TotalCount");
                                queueItem.queueInfo = jSONObject8.getString("NextSlot");
                                // A null AvgTime gives an empty serviceInfo; an absent key leaves
                                // serviceInfo at its initial value.
                                if (jSONObject8.has("AvgTime")) {
                                    if (jSONObject8.isNull("AvgTime")) {
                                        queueItem.serviceInfo = "";
                                    } else {
                                        queueItem.serviceInfo = jSONObject8.getJSONObject("AvgTime").getString("TotalMinutes");
                                    }
                                }
                                queueItem.closedMessage = jSONObject8.getString("TodaysSchedule");
                                queueItem.isClosed = jSONObject8.getBoolean("IsVendorClosed");
                                vendorQueueFragment.queueItems.add(queueItem);
                            }
                            vendorQueueFragment.contentLayout.setVisibility(View.GONE);
                            vendorQueueFragment.queueList.setVisibility(View.VISIBLE);
                            // Disabling motion event splitting keeps one multi-touch gesture from
                            // reaching two rows at once, and nested scrolling is switched off, so
                            // the list does not take part in scrolls shared with a parent.
                            vendorQueueFragment.queueList.setMotionEventSplittingEnabled(false);
                            vendorQueueFragment.queueList.setNestedScrollingEnabled(false);
                            FragmentActivity fragmentActivity = vendorQueueFragment.getActivity();
                            ArrayList<QueueItem> arrayList = vendorQueueFragment.queueItems;
                            // A fresh MultiTypeListAdapter over queueItems replaces any previous
                            // adapter on every successful reply.
                            MultiTypeListAdapter listAdapter = new MultiTypeListAdapter(0);
                            new ArrayList<>();
                            listAdapter.activity = fragmentActivity;
                            listAdapter.items = arrayList;
                            listAdapter.extra = new DateLabelUtils(10);
                            vendorQueueFragment.adapter = listAdapter;
                            vendorQueueFragment.queueList.setLayoutManager(new LinearLayoutManager(vendorQueueFragment.getActivity()));
                            vendorQueueFragment.queueList.setAdapter(vendorQueueFragment.adapter);
                            RecyclerView queueList = vendorQueueFragment.queueList;
                            // reuse the click support already attached to the list, if any
                            ResultsViewHolder tag = (ResultsViewHolder) queueList.getTag(R.id.item_click_support);
                            (tag == null ? new ResultsViewHolder(queueList) : tag).clickListener = new MultiRoleHolder(this, 0);
                        }
                    } else {
                        // An empty array shows contentLayout and hides the list.
                        vendorQueueFragment.contentLayout.setVisibility(View.VISIBLE);
                        vendorQueueFragment.queueList.setVisibility(View.GONE);
                    }
                }
                // Hidden whatever the Status.
                QueueResponseHandler.dismissProgress();
                return;
            default:
                System.out.println("#@ SF Response of Vendor Service details : " + jSONObject.toString());
                // Progress is hidden first; a false Status leaves the fragment as it was.
                QueueResponseHandler.dismissProgress();
                if (jSONObject.getBoolean("Status")) {
                    VendorServiceFragment vendorServiceFragment = (VendorServiceFragment) this.target;
                    vendorServiceFragment.items.clear();
                    JSONArray jSONArray3 = jSONObject.getJSONArray("Response");
                    if (jSONArray3.length() != 0) {
                        for (int i10 = 0; i10 < jSONArray3.length(); i10++) {
                            JSONObject jSONObject10 = jSONArray3.getJSONObject(i10);
                            ClientStatItem clientStatItem = new ClientStatItem();
                            jSONObject10.getInt("ID");
                            clientStatItem.serviceName = jSONObject10.getString("ServiceName");
                            // A null Duration gives an empty duration; an absent key leaves the
                            // field at its initial value.
                            if (jSONObject10.has("Duration")) {
                                if (jSONObject10.isNull("Duration")) {
                                    clientStatItem.duration = "";
                                } else {
                                    clientStatItem.duration = jSONObject10.getJSONObject("Duration").getString("TotalMinutes");
                                }
                            }
                            vendorServiceFragment.items.add(clientStatItem);
                        }
                        // A filled list hides the empty layout and refreshes the adapter; an empty
                        // array only shows emptyLayout.
                        vendorServiceFragment.emptyLayout.setVisibility(View.GONE);
                        vendorServiceFragment.adapter.notifyDataSetChanged();
                        return;
                    }
                    vendorServiceFragment.emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }

    @Override
    public void onResult(Object result) {
        // The result's class depends on type: ignored for 7 and 13, a Location for 18 and a
        // DynamicLinkResult otherwise.
        switch (this.type) {
            case 7:
                ((CountDownLatch) this.target).countDown();
                return;
            case 13:
                ContectNumberActivity contectNumberActivity = (ContectNumberActivity) this.target;
                ContectNumberActivity activity = contectNumberActivity.activity;
                // Type 13 confirms with a toast that the code was sent and opens EnterOTPActivity,
                // leaving this activity on the back stack.
                DateLabelUtils.showToast(2, activity, DateLabelUtils.lookupLabel(226, activity, contectNumberActivity.getString(R.string.verification_code_sent)));
                Intent intent = new Intent(contectNumberActivity, EnterOTPActivity.class);
                contectNumberActivity.overridePendingTransition(0, 0);
                contectNumberActivity.startActivity(intent);
                return;
            case 18:
                Location location = (Location) result;
                SearchLocationActivity searchLocationActivity = (SearchLocationActivity) this.target;
                // With GPS off it asks for location permission through requestLocationPermission;
                // with GPS on but no location it calls findCurrentLocation to try again.
                if (searchLocationActivity.checkGpsEnabled()) {
                    if (location != null) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        System.out.println("#@ latitude 1:" + latitude + ", longitude :" + longitude);
                        Geocoder geocoder = new Geocoder(searchLocationActivity);
                        try {
                            // Reverse geocoding asks for one address and blocks the calling
                            // thread. Only a non-empty result updates searchArea, latitude and
                            // longitude in AppConstants; an empty one still closes the screen
                            // without changing them. An IOException is printed and the screen
                            // stays open.
                            List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                            String str = "";
                            if (!fromLocation.isEmpty()) {
                                str = fromLocation.get(0).getLocality();
                                AppConstants.searchArea = str;
                                AppConstants.longitude = Double.toString(longitude);
                                AppConstants.latitude = Double.toString(latitude);
                            }
                            searchLocationActivity.finish();
                            searchLocationActivity.overridePendingTransition(0, 0);
                            System.out.println("Current location 1: " + latitude + " , " + longitude + " , " + str);
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    searchLocationActivity.findCurrentLocation(searchLocationActivity);
                    return;
                }
                System.out.println("Current location 2: ");
                SearchLocationActivity.requestLocationPermission(searchLocationActivity);
                return;
            default:
                // A link whose URI contains "vendorID" anywhere opens vendor details. Otherwise
                // queueID is required. A result with no link, or a missing or non-numeric id,
                // opens nothing.
                DynamicLinkResult linkResult = (DynamicLinkResult) result;
                if (linkResult != null) {
                    Uri parse = null;
                    DynamicLinkData dynamicLinkData = linkResult.linkData;
                    if (dynamicLinkData != null) {
                        String link = dynamicLinkData.link;
                        if (link != null) {
                            parse = Uri.parse(link);
                        }
                    }
                    System.out.println("#@ my pendingDynamicLinkData" + linkResult);
                    qrcode_screen_Activity qrcode_screen_activity = (qrcode_screen_Activity) this.target;
                    Vibrator vibrator = (Vibrator) qrcode_screen_activity.getSystemService("vibrator");
                    System.out.println("#@ my deep link " + parse);
                    Log.w("deepLink", "" + parse);
                    // A result without a usable link ends here, before any vibration.
                    if (parse == null) {
                        return;
                    }
                    if (parse.toString().contains("vendorID")) {
                        // The device vibrates for 500 ms at default amplitude, -1 being
                        // VibrationEffect.DEFAULT_AMPLITUDE, before the id is parsed, so a bad id
                        // still vibrates. Example: ?vendorID=15 opens
                        // SearchResultDetailsScreenActivity with VENDOR_ID 15.
                        vibrator.vibrate(VibrationEffect.createOneShot(500L, -1));
                        int parseInt;
                        try {
                            // Integer.parseInt also throws NumberFormatException on null, which
                            // covers a link where vendorID appears in the path but not as a query
                            // parameter.
                            parseInt = Integer.parseInt(parse.getQueryParameter("vendorID"));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        Intent intent2 = new Intent(qrcode_screen_activity, SearchResultDetailsScreenActivity.class);
                        intent2.putExtra("VENDOR_ID", parseInt);
                        // This screen finishes before the next starts, so Back does not return to
                        // the scanner.
                        qrcode_screen_activity.finish();
                        qrcode_screen_activity.startActivity(intent2);
                        qrcode_screen_activity.overridePendingTransition(0, 0);
                        return;
                    }
                    // Example: ?queueID=7&queueType=B opens JoinQueueActivity with ID 7 and
                    // QUEUE_TYPE "B"; queueType is optional and is passed as null when missing.
                    vibrator.vibrate(VibrationEffect.createOneShot(500L, -1));
                    int parseInt2;
                    try {
                        parseInt2 = Integer.parseInt(parse.getQueryParameter("queueID"));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    String queryParameter = parse.getQueryParameter("queueType");
                    System.out.println("#@ myqueueiD && queuetype " + parseInt2 + queryParameter);
                    Intent intent3 = new Intent(qrcode_screen_activity, JoinQueueActivity.class);
                    intent3.putExtra("ID", parseInt2);
                    intent3.putExtra("QUEUE_TYPE", queryParameter);
                    qrcode_screen_activity.finish();
                    qrcode_screen_activity.startActivity(intent3);
                    qrcode_screen_activity.overridePendingTransition(0, 0);
                    return;
                }
                return;
        }
    }

    public boolean onEvent(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Type 11 only: reads the settings file in target and parses it as one JSON object. Returns
     * null when the file is missing, unreadable or not valid JSON; read and parse failures are
     * logged, and the stream is closed in finally.
     */
    public JSONObject loadCachedSettings() {
        JSONObject jSONObject;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        File file = (File) this.target;
        FileInputStream fileInputStream = null;
        if (!file.exists()) {
            // Level 2 is Log.VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
            FileUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
            return null;
        }
        try {
            fileInputStream = new FileInputStream(file);
            jSONObject = new JSONObject(FileUtils.readStream(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            jSONObject = null;
        } finally {
            FileUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    /**
     * onStart runs before the request is built, so the listener's progress UI appears first.
     * Success is routed to MultiHandler with 23 and failure to QueueResponseHandler with 24.
     */
    public void sendRequest(BaseActivity baseActivity, ApiResponseListener apiResponseListener, JSONObject jSONObject, String str) {
        if (apiResponseListener != null) {
            apiResponseListener.onStart();
        }
        // From here on target is a PreferenceStore, replacing whatever this dispatcher held
        // before; JsonApiRequest is given this dispatcher right after.
        this.target = new PreferenceStore(baseActivity.getApplicationContext());
        Request<?> jsonObjectRequest = new JsonApiRequest(this, str, jSONObject, new MultiHandler(apiResponseListener, 23), new QueueResponseHandler(apiResponseListener, 24));
        QueueResponseHandler responseHandler = QueueResponseHandler.getInstance(baseActivity);
        // Responses are never cached, so each call goes to the network.
        jsonObjectRequest = jsonObjectRequest.setShouldCache(false);
        // 60000 ms initial timeout, one retry and backoff multiplier 1.0. Volley grows the timeout
        // by timeout times multiplier on each retry, so the retry waits 120000 ms and an
        // unresponsive server holds the request for up to about three minutes.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(60000, 1, 1.0f);
        jsonObjectRequest.setRetryPolicy(retryPolicy);
        // The RequestQueue is created from the application context on first use and kept in the
        // handler's target, so later calls reuse it.
        if (responseHandler.target == null) {
            responseHandler.target = Volley.newRequestQueue(QueueResponseHandler.appContext.getApplicationContext());
        }
        ((RequestQueue) responseHandler.target).add(jsonObjectRequest);
    }

    /**
     * Target must be a SessionManager. A non-empty sessionId returns false at once; otherwise the
     * state is passed to SessionManager.checkInitialized and the result is its isLoggable(3).
     */
    public boolean hasValidSession() {
        SessionManager sessionManager = (SessionManager) this.target;
        if (!TextUtils.isEmpty(sessionManager.sessionId)) {
            return false;
        }
        SessionState sessionState = sessionManager.state;
        SessionManager.checkInitialized(sessionState);
        return sessionState.isLoggable(3);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
