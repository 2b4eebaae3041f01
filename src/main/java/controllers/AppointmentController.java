/*
 * Receives the start, failure and JSON-response callbacks of API calls, and QR detections, for
 * many screens. It dispatches each by kind to a private handler that casts target to that kind's
 * screen type. The kinds whose onStart calls QueueResponseHandler.runOnActivity are also the ones
 * whose handler calls dismissProgressDialog. Handlers read Status first, then copy Response fields
 * into the screen's public fields, lists and adapters, or open another screen. A target of the
 * wrong type for its kind fails with ClassCastException at the first cast.
 */
package controllers;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.queue.user.R;
import com.queue.user.activityes.ContectNumberActivity;
import com.queue.user.activityes.EnterOTPActivity;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.JoinQueueActivity;
import com.queue.user.activityes.ProfileSettingActivity;
import com.queue.user.activityes.UserNameActivity;

import api.ApiResponseListener;
import app.appointment.AppointmentsFragment;
import app.appointment.LateReasonFragment;
import app.appointment.QrScannerFragment;
import app.appointment.SearchFragment;
import app.appointment.VendorDetailsFragment;
import app.appointment.pager.CalendarAdapter;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import app.handlers.CallbackDispatcher;
import app.misc.DateLabelUtils;
import app.queue.handlers.QueueResponseHandler;
import app.ui.listeners.PreDrawListener;
import config.AppConstants;
import detection.DetectionResult;
import model.DayItem;
import model.SpinnerItem;
import models.ReasonItem;
import models.VendorItem;
import tasks.DeferredRunnable;
import vision.DetectionProcessor;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One controller serves several screens; kind picks the screen and target holds it. Kinds 13 to 17
 * and 23, 24, 27, 28 parse an API response, 12 and 25 only carry their owner, and 26 is the QR
 * detector processor of QrScannerFragment.
 */
public class AppointmentController implements ApiResponseListener, DetectionProcessor {
    /**
     * Fixed at construction; both switches select on it. A kind without a case falls to default,
     * which only logs in onStart and does nothing in handleJsonResponse.
     */
    public final int kind;
    public final Object target;
    // The same object as target; the pager listeners read it under this name.
    public final Object owner;

    public AppointmentController(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = target;
    }

    @Override
    public void onStart() {
        switch (kind) {
            case 13:
                System.out.println("#@ Send OTP API start  :");
                QueueResponseHandler.runOnActivity((ContectNumberActivity) target);
                return;
            case 14:
                System.out.println("#@ Verify OTP API start  :");
                QueueResponseHandler.runOnActivity((EnterOTPActivity) target);
                return;
            case 16:
                System.out.println("#@ Vendor Queue details API start  :");
                QueueResponseHandler.runOnActivity((JoinQueueActivity) target);
                return;
            case 17:
                System.out.println("#@ Sign out API start  :");
                QueueResponseHandler.runOnActivity((ProfileSettingActivity) target);
                return;
            case 23:
                System.out.println("#@ Master reson Api resone  :");
                QueueResponseHandler.runOnActivity(((LateReasonFragment) target).getActivity());
                return;
            case 28:
                System.out.println("#@ Vendor info API start  :");
                QueueResponseHandler.runOnActivity(((VendorDetailsFragment) target).getActivity());
                return;
            default:
                // 15 (badge count), 24 (month indicators) and 27 (recent vendors) show no progress.
                System.out.println("#@ API start  : " + kind);
        }
    }

    @Override
    public void onMasterResponseFail(String message) {
        System.out.println("#@ API failed (" + kind + ") : " + message);
        QueueResponseHandler.dismissProgressDialog();
    }

    @Override
    public void handleJsonResponse(JSONObject json) throws JSONException {
        // A missing or mistyped key makes the org.json getters throw JSONException. The handler
        // then stops part-way, and the exception reaches the caller.
        System.out.println("#@ Response (" + kind + ") : " + json);
        switch (kind) {
            case 13:
                onOtpSent(json);
                return;
            case 14:
                onOtpVerified(json);
                return;
            case 15:
                onNotificationCount(json);
                return;
            case 16:
                onQueueDetails(json);
                return;
            case 17:
                onSignedOut(json);
                return;
            case 23:
                onLateReasons(json);
                return;
            case 24:
                onMonthIndicators(json);
                return;
            case 27:
                onRecentVendors(json);
                return;
            case 28:
                onVendorInfo(json);
                return;
            default:
                return;
        }
    }

    // Kind 13: the OTP was sent, so the OTP screen opens (the same step as CallbackDispatcher 13).
    private void onOtpSent(JSONObject json) throws JSONException {
        ContectNumberActivity activity = (ContectNumberActivity) target;
        // Dismissed before Status is read, so both outcomes close the progress dialog.
        QueueResponseHandler.dismissProgressDialog();
        if (json.getBoolean("Status")) {
            new CallbackDispatcher(activity, 13).onResult(null);
        } else {
            // getLabelName returns the stored translation of the message, or the message itself
            // when none is stored.
            DateLabelUtils.showToast(1, activity, DateLabelUtils.getLabelName(activity, json.getString("Message")));
        }
    }

    // Kind 14: Response{Id, FirstName, LastName}. Id 0 means the number has no account yet.
    private void onOtpVerified(JSONObject json) throws JSONException {
        EnterOTPActivity activity = (EnterOTPActivity) target;
        QueueResponseHandler.dismissProgressDialog();
        if (!json.getBoolean("Status")) {
            DateLabelUtils.showToast(1, activity, DateLabelUtils.getLabelName(activity, json.getString("Message")));
            // A wrong code is cleared, so the same or another code can be entered again.
            activity.currentOtp = "";
            activity.otpView.setText("");
            return;
        }
        JSONObject response = json.getJSONObject("Response");
        int userId = response.getInt("Id");
        if (userId == 0) {
            // A new user gives a name first; UserNameActivity registers the number.
            activity.startActivity(new Intent(activity, UserNameActivity.class));
            activity.finish();
            // A zero-argument transition pair removes the animation between the screens; it must
            // follow startActivity or finish to take effect.
            activity.overridePendingTransition(0, 0);
            return;
        }
        // userId is kept as text here and as an int under session_user in preferences; the names
        // are stored as the server sends them.
        AppConstants.userId = String.valueOf(userId);
        AppConstants.firstName = response.getString("FirstName");
        AppConstants.lastName = response.getString("LastName");
        // commit writes synchronously, so the saved session is on disk before the translation
        // fetch starts.
        new PreferenceStore(activity).editor.putInt("session_user", userId).commit();
        // The translations are stored, then LanguageResponseHandler opens HomeActivity.
        String url = "https://api.appbackend.example/common/GetLangTranslation?LangId=" + AppConstants.languageId;
        System.out.println("#@ Language Transletion URL : " + url);
        new CallbackHandler(17).fetchUrl(activity, activity.pendingSubmit, url);
    }

    // Kind 15: Response{UnRead}, the same rule as QueueResponseHandler kind 21.
    private void onNotificationCount(JSONObject json) throws JSONException {
        HomeActivity activity = (HomeActivity) target;
        if (json.getBoolean("Status")) {
            int count = json.getJSONObject("Response").getInt("UnRead");
            BadgeDrawable badge = activity.bottomNavigation.getOrCreateBadge(R.id.navigation_notifications);
            // For example, UnRead 5 shows a visible badge with 5, and UnRead 0 clears the number
            // and hides the badge; Math.max keeps the shown number from dropping below zero.
            if (count != 0) {
                badge.setNumber(Math.max(0, count));
                badge.setVisible(true);
            } else {
                badge.clearNumber();
                badge.setVisible(false);
            }
        } else if (!json.getBoolean("Response")) {
            // The session is no longer valid: back to the phone number screen.
            new PreferenceStore(activity).clear();
            Intent intent = new Intent(activity, ContectNumberActivity.class);
            // CLEAR_TASK with NEW_TASK starts the phone screen in a fresh task, so back cannot
            // return to the signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Kind 16: GetVendorQueueDetails. Without ServiceId the Response also holds the queue
     * itself (QueueName, ShortDesc, BusinessName, TodaysSchedule, MaxPerson, IsVendorInActive,
     * Services[{Id,ServiceName}]); the day part (AvgTime, ExpectedAt, Slots ...) goes to the slot
     * parser, CallbackHandler 13.
     */
    private void onQueueDetails(JSONObject json) throws JSONException {
        JoinQueueActivity activity = (JoinQueueActivity) target;
        // Dismissed first, so a false Status also closes the progress dialog.
        QueueResponseHandler.dismissProgressDialog();
        if (!json.getBoolean("Status")) {
            return;
        }
        JSONObject response = json.getJSONObject("Response");
        // Services marks a response carrying the queue itself; without it, the header texts,
        // maxPersons and the service list keep their earlier values.
        if (response.has("Services")) {
            activity.vendorDescription.setText(response.getString("BusinessName"));
            activity.queueInfoText.setText(response.getString("QueueName"));
            activity.descriptionText.setText(response.getString("ShortDesc"));
            activity.serviceDescription.setText(response.getString("TodaysSchedule"));
            activity.maxPersons = response.getInt("MaxPerson");
            activity.businessInactive = response.getBoolean("IsVendorInActive");
            // The list is rebuilt from scratch with the placeholder at index 0 and id 0, so the
            // first real service sits at index 1; two services give a list of three.
            activity.slotList.clear();
            SpinnerItem none = new SpinnerItem();
            none.id = 0;
            none.name = DateLabelUtils.lookupLabel(104, activity, "Pick a service");
            activity.slotList.add(none);
            // The spinner shows services in the array order of Services.
            JSONArray services = response.getJSONArray("Services");
            for (int i = 0; i < services.length(); i++) {
                JSONObject service = services.getJSONObject(i);
                SpinnerItem item = new SpinnerItem();
                item.id = service.getInt("Id");
                item.name = service.getString("ServiceName");
                activity.slotList.add(item);
            }
            activity.slotAdapter.notifyDataSetChanged();
            // Added after the texts are set, so the listener sees descriptionText laid out with
            // its new content before the next draw.
            activity.descriptionText.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, 0));
        }
        // Both blocks can run for one response; the slot parser receives the whole json, Status
        // included, not just Response.
        if (response.has("Slots")) {
            activity.serviceDetailsCallback.handleJsonResponse(json);
        }
    }

    // Kind 17: signed out, so the session is cleared and the phone number screen opens.
    private void onSignedOut(JSONObject json) throws JSONException {
        ProfileSettingActivity activity = (ProfileSettingActivity) target;
        if (json.getBoolean("Status")) {
            activity.userHelper.clear();
            Intent intent = new Intent(activity.self, ContectNumberActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
        // Dismissed after the Status check, so the dialog closes whether or not sign-out
        // succeeded.
        QueueResponseHandler.dismissProgressDialog();
    }

    /**
     * Kind 23: Response{LateMaster[{Id,LateName}]}, four tiles. A name such as "15 min" is
     * shown as "15" on the tile's first line and "min" on its second.
     */
    private void onLateReasons(JSONObject json) throws JSONException {
        LateReasonFragment fragment = (LateReasonFragment) target;
        QueueResponseHandler.dismissProgressDialog();
        // A false Status returns after dismissing, leaving the tiles as they were.
        if (!json.getBoolean("Status")) {
            return;
        }
        JSONArray reasons = json.getJSONObject("Response").getJSONArray("LateMaster");
        // Cleared before refilling, so a repeated response replaces the options instead of
        // appending duplicates.
        fragment.reasonOptions.clear();
        for (int i = 0; i < reasons.length(); i++) {
            JSONObject reason = reasons.getJSONObject(i);
            ReasonItem item = new ReasonItem();
            item.setId(reason.getInt("Id"));
            item.setName(reason.getString("LateName"));
            fragment.reasonOptions.add(item);
        }
        // Tile i uses labels 2i and 2i+1 as its first and second lines; tile 2, for example,
        // writes option5Label and option6Label.
        android.widget.TextView[] labels = {fragment.option1Label, fragment.option2Label, fragment.option3Label,
                fragment.option4Label, fragment.option5Label, fragment.option6Label, fragment.option7Label,
                fragment.option8Label};
        // Only the first four reasons get tiles; with fewer than four, the remaining tiles keep
        // their old text.
        for (int i = 0; i < 4 && i < fragment.reasonOptions.size(); i++) {
            // Translated before splitting, and trimmed so a leading space cannot leave the first
            // line empty. A one-word name fills the first line and clears the second.
            String name = DateLabelUtils.getLabelName(fragment.context, ((ReasonItem) fragment.reasonOptions.get(i)).getName()).trim();
            // Only the first space splits, so a name like "30 to 45 min" shows "30" over "to 45
            // min".
            int space = name.indexOf(' ');
            labels[2 * i].setText(space < 0 ? name : name.substring(0, space));
            labels[2 * i + 1].setText(space < 0 ? "" : name.substring(space + 1));
        }
    }

    /**
     * Kind 24: Response[{Day, DayName, IsAppointment}], one entry per day of the month. It
     * builds the day strip; a day with an appointment shows a dot.
     */
    private void onMonthIndicators(JSONObject json) throws JSONException {
        AppointmentsFragment fragment = (AppointmentsFragment) target;
        // A false Status leaves the existing day strip untouched.
        if (!json.getBoolean("Status")) {
            return;
        }
        JSONArray days = json.getJSONArray("Response");
        // Cleared before refilling, so the strip matches the latest month response instead of
        // growing.
        fragment.days.clear();
        // Two-digit display: day 7 becomes 07, and day 12 stays 12.
        DecimalFormat twoDigits = new DecimalFormat("00");
        for (int i = 0; i < days.length(); i++) {
            JSONObject dayJson = days.getJSONObject(i);
            DayItem day = new DayItem();
            day.day = dayJson.getInt("Day");
            day.dayNumber = day.day;
            day.displayDay = twoDigits.format(day.day);
            // DayName goes through getLabelName, so a stored translation replaces the server's day
            // name when one exists.
            day.weekday = DateLabelUtils.getLabelName(fragment.appContext, dayJson.getString("DayName"));
            // selectedMonth is stored one lower than the month kept on each day; selectedMonth 0,
            // for example, gives month 1.
            day.month = fragment.selectedMonth + 1;
            day.year = fragment.selectedYear;
            day.hasEvents = dayJson.getBoolean("IsAppointment");
            fragment.days.add(day);
        }
        // The selected date is M-d-yyyy, so its middle part is the day that starts selected.
        int selectedDay = Integer.parseInt(fragment.selectedDate.split("-")[1]);
        fragment.selectedDay = selectedDay;
        // A new adapter and layout manager replace the old ones on every response, so the selected
        // day is passed in rather than carried over.
        fragment.monthIndicatorAdapter = new CalendarAdapter(fragment.getActivity(), fragment.days, fragment, false, selectedDay);
        fragment.dayRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.HORIZONTAL, false));
        fragment.dayRecycler.setAdapter(fragment.monthIndicatorAdapter);
        // The index is day minus one, matching a list that starts at day 1: day 7 scrolls to index
        // 6. Math.max keeps day 0 from giving index -1.
        fragment.dayRecycler.scrollToPosition(Math.max(0, selectedDay - 1));
    }

    /**
     * Kind 27: Response[{Id, BusinessName, Address, ProfilePic, ServiceCount, QueueCount,
     * LastVisitedDate, LastVisitedTime, QueueType, NextSlot, ExpAppNo}].
     */
    private void onRecentVendors(JSONObject json) throws JSONException {
        SearchFragment fragment = (SearchFragment) target;
        // Cleared before Status is checked, so a failed response empties the list and shows the
        // no-recent text.
        fragment.results.clear();
        if (json.getBoolean("Status")) {
            JSONArray vendors = json.getJSONArray("Response");
            for (int i = 0; i < vendors.length(); i++) {
                JSONObject vendor = vendors.getJSONObject(i);
                VendorItem item = new VendorItem();
                item.id = vendor.getInt("Id");
                item.name = vendor.getString("BusinessName");
                // Address goes into companyName and ExpAppNo into queuePosition, both as strings.
                item.companyName = vendor.getString("Address");
                item.logoPath = vendor.getString("ProfilePic");
                item.serviceCount = vendor.getInt("ServiceCount");
                item.queueCount = vendor.getInt("QueueCount");
                item.lastVisitedDate = vendor.getString("LastVisitedDate");
                item.lastVisitedTime = vendor.getString("LastVisitedTime");
                item.slotType = vendor.getString("QueueType");
                item.nextSlot = vendor.getString("NextSlot");
                item.queuePosition = vendor.getString("ExpAppNo");
                fragment.results.add(item);
            }
        }
        // The "no recent visits" line sits above the list; emptyLayout holds the search tabs.
        fragment.noRecentText.setVisibility(fragment.results.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is notified in both outcomes, since the list changed either way.
        fragment.resultsAdapter.notifyDataSetChanged();
    }

    // Kind 28: Response{BusinessName, BusinessAdress, Latitude, Longitude, MobileNo, ...}.
    private void onVendorInfo(JSONObject json) throws JSONException {
        VendorDetailsFragment fragment = (VendorDetailsFragment) target;
        // Closed first, for both outcomes.
        QueueResponseHandler.dismissProgressDialog();
        if (!json.getBoolean("Status")) {
            return;
        }
        JSONObject response = json.getJSONObject("Response");
        fragment.vendorName = response.getString("BusinessName");
        fragment.address = response.getString("BusinessAdress");
        fragment.contactNumber = response.getString("MobileNo");
        // Coordinates arrive as strings; Double.valueOf throws NumberFormatException, not
        // JSONException, for text that is not a number.
        fragment.latitude = Double.valueOf(response.getString("Latitude"));
        fragment.longitude = Double.valueOf(response.getString("Longitude"));
        fragment.titleText.setText(fragment.address);
        // Called last, so the map callback can read the name, address, number and coordinates set
        // above.
        fragment.mapFragment.getMapAsync(fragment.vendorQueueCallback);
    }

    /**
     * Kind 26: barcodes found by QrScannerFragment's detector are handled on the UI thread,
     * like QueueResponseHandler kind 22 does for qrcode_screen_Activity.
     */
    @Override
    public void receiveDetections(DetectionResult result) {
        SparseArray<?> data = (SparseArray<?>) result.items;
        // An empty SparseArray is ignored, so nothing is posted when no barcode was found.
        if (data.size() != 0) {
            QrScannerFragment fragment = (QrScannerFragment) target;
            // Posting to the preview view moves the work onto its UI thread; DeferredRunnable
            // receives this controller and the detected items.
            fragment.previewView.post(new DeferredRunnable(13, this, data));
        }
    }
}
