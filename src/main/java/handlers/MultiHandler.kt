/*
 * Routes many unrelated callbacks through one class. The kind chosen by the constructor decides
 * how onStart, handleJsonResponse and onMasterResponseFail treat the screen held in target. The
 * other interface methods and public helpers each cast target to the single type they need and
 * delegate to it. For request screens the expected order is onStart, which shows a progress
 * dialog, then handleJsonResponse or onMasterResponseFail; most handleJsonResponse branches hide
 * the dialog again, while onResponse feeds parsed JSON into whatever callback target holds. The
 * measurement helpers share preference state on a SessionTracker or MeasurementService target:
 * saveLink writes a link and its time that hasSavedLink and isSavedLinkExpired read, and
 * updateSession and checkForeground both end in startSession.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package handlers

import base.AlertParams
import android.app.ActivityManager
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteClosable
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import api.ApiResponseListener as ApiCallback
import checks.Checks
import com.bumptech.glide.Glide
import com.queue.user.R
import com.queue.user.activityes.AppointmentDetailsActivity
import com.queue.user.activityes.ContactAndFeedbackActivity
import com.queue.user.activityes.EnterOTPActivity
import com.queue.user.activityes.FAQsActivity
import com.queue.user.activityes.HomeActivity
import com.queue.user.activityes.JoinQueueActivity
import com.queue.user.activityes.ProfileSettingActivity
import com.queue.user.activityes.QueueDetailsActivity
import com.queue.user.activityes.SearchResultDetailsScreenActivity
import com.queue.user.activityes.WelcomeActivity1
import common.Clock
import common.UiText
import compat.ColorLoader
import compat.DrawableLoader
import composites.Composite
import configs.Configuration
import connector.EventConnectorImpl
import crash.AnalyticsEventSink
import creators.Creator
import app.callbacks.CallbackHandler
import app.callbacks.DatabaseHelper
import app.callbacks.PreferenceStore
import datastore.Store
import datastore.StoreImpl
import database.DatabaseOpenHelper
import defaults.DefaultSettingsTransform
import dialogs.AlertBuilder
import factories.InstanceFactory
import fallbacks.FallbackHandler
import flows.DataFlow
import app.appointment.AppointmentsFragment
import app.appointment.NotificationsFragment
import app.appointment.NotifyMeFragment
import app.appointment.OutReasonFragment
import app.appointment.VendorQueueFragment
import config.AppConstants
import holders.DependencyPair
import insets.Api30InsetsController
import insets.LegacyInsetsController
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Calendar
import java.util.EnumSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import keyboard.KeyboardController
import linking.DynamicLinkClient
import links.LinkSuccessHandler
import loading.ProgressDialogs
import app.misc.DateLabelUtils
import app.util.JsonResponseUtil
import measurement.FlagDefinition
import measurement.LogChannel
import measurement.LogLevelMap
import measurement.LoggingComponent
import measurement.MeasurementComponent
import measurement.MeasurementFlags
import measurement.MeasurementLog
import measurement.MeasurementPrefs
import measurement.MeasurementScheduler
import measurement.MeasurementService
import measurement.SessionTracker
import models.FaqItem
import models.LanguageItem as LabelItem
import models.NotificationItem
import com.android.volley.Response
import app.ui.listeners.PreDrawListener as PreDrawHandler
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import scrolling.ScrollListener
import json.JsonIOException
import settings.Settings
import settings.SettingsTransform
import sources.Source
import support.EnumOrdinals
import support.Options
import tasks.CompletionListener
import tasks.PendingTask
import tasks.TaskResult
import trace.Console
import factory.ContextHolder
import transport.ValueProvider
import updates.UpdateBlock

/**
 * Shared handler whose behaviour is selected by [kind]; [target] holds the object it works on
 * (an activity, fragment, store, latch, ...).
 */
class MultiHandler : InstanceFactory, ValueProvider, AnalyticsEventSink, CompletionListener, ApiCallback, Store,
    Creator, Response.Listener<Any?>, ScrollListener, DatePickerDialog.OnDateSetListener {

    /**
     * Selects the behaviour: 0 sign-in store, 2 source, 3 default, 8 insets, 14 to 21, 25 and 26
     * request screens, 29 search fragment. Other values fall to the else branches of onStart and
     * handleJsonResponse.
     */
    @JvmField
    val kind: Int

    /**
     * Every constructor sets this except the no-argument one. Each method casts it to the one type
     * it expects, so calling a method whose cast does not match the stored object throws
     * ClassCastException, and a null target throws NullPointerException in the non-nullable casts.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 3 with a null target. Only code that does not read target, or that tolerates a null one
     * such as onResponse, can run on this instance.
     */
    constructor() {
        kind = 3
    }

    /**
     * General form used for the request screens and the other delegating roles. Nothing checks
     * that target matches kind, so the caller must pair them the way the casts in onStart and
     * handleJsonResponse expect.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds the sign-in store handler used by getInstance. The store is fetched for the given
     * context and its account and options are loaded at once, before any call such as clear can
     * reach it.
     */
    constructor(context: Context) {
        kind = 0
        val store = SignInStore.getInstance(context)
        target = store
        store.loadAccount()
        store.loadOptions()
    }

    /**
     * The source is passed to Checks.checkNotNull before it is stored as target.
     */
    constructor(source: Source?) {
        kind = 2
        Checks.checkNotNull(source)
        this.target = source
    }

    /**
     * Stores the fragment that onScrolled casts back to VendorQueueFragment.
     */
    constructor(fragment: VendorQueueFragment, view: View) {
        kind = 29
        this.target = fragment
    }

    /**
     * Chooses the insets controller by API level. From API 30 the window's own insetsController is
     * wrapped with the keyboard controller, and the window is also set on it; below 30 a legacy
     * controller takes the window directly. Either way kind is 8 and target holds the controller.
     */
    constructor(window: Window, view: View) {
        kind = 8
        val keyboard = KeyboardController(view)
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = Api30InsetsController(window.insetsController, keyboard)
            controller.window = window
            target = controller
        } else {
            target = LegacyInsetsController(window, keyboard)
        }
    }

    private fun onContactFailure(message: String?) {}

    private fun onResendOtpFailure(message: String?) {}

    private fun onFaqFailure(message: String?) {}

    private fun onJoinFailure(message: String?) {}

    private fun onLanguageFailure(message: String?) {}

    private fun onQueueDetailsFailure(message: String?) {}

    private fun onVendorDetailsFailure(message: String?) {}

    private fun onNotificationFailure(message: String?) {}

    private fun onWelcomeStart() {}

    /**
     * Reads the timestamp that saveLink writes, running requireInitialized on prefs first. Any
     * stored time above zero counts as a saved link, so zero or a negative value means none.
     */
    fun hasSavedLink(): Boolean {
        val prefs: MeasurementPrefs = (target as MeasurementService).prefs
        MeasurementService.requireInitialized(prefs)
        return prefs.savedLinkTime.get() > 0L
    }

    /**
     * Returns false when no link is saved, so a missing link is never reported as expired.
     * Otherwise it subtracts the saved time from the wall clock and compares the result with the
     * long value of the linkExpiry flag. A link saved at 1,000 ms, checked at 5,000 ms with a flag
     * of 3,000, gives 4,000 > 3,000 and counts as expired; an elapsed time equal to the flag does
     * not.
     */
    fun isSavedLinkExpired(): Boolean {
        if (!hasSavedLink()) {
            return false
        }
        val service = target as MeasurementService
        val currentTimeMillis = System.currentTimeMillis()
        val prefs: MeasurementPrefs = service.prefs
        MeasurementService.requireInitialized(prefs)
        val elapsed = currentTimeMillis - prefs.savedLinkTime.get()
        val flag: FlagDefinition = MeasurementFlags.linkExpiry
        return elapsed > service.config.getLong(null, flag)
    }

    /**
     * Forwards each analytics bundle unchanged to the EventConnectorImpl held in target, under a
     * fixed origin and event name.
     */
    override fun logEvent(bundle: Bundle) {
        (target as EventConnectorImpl).logEvent("clx", "_ae", bundle)
    }

    /**
     * Wraps the function in an UpdateBlock whose second argument is null, then hands it to the
     * StoreImpl in target with the caller's continuation. The value returned is whatever
     * StoreImpl.update returns.
     */
    override fun update(function: Function2<*, *, *>, continuation: Continuation<*>): Any? {
        val block = UpdateBlock(function, null)
        return (target as StoreImpl).update(block, continuation)
    }

    override fun data(): DataFlow {
        return (target as StoreImpl).dataFlow
    }

    /**
     * Builds an empty EnumSet for a type such as EnumSet<X>; a raw type or a type argument that is
     * not a concrete Class throws JsonIOException, because EnumSet.noneOf needs the element class.
     */
    override fun newInstance(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // Example: for EnumSet<Color> the first type argument is the Color class, and an empty set
        // of that enum comes back. For a raw EnumSet the first check throws; for EnumSet<T> the
        // argument is a type variable rather than a Class, so the second check throws.
        val argument = type.actualTypeArguments[0]
        if (argument !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(argument as Class<Nothing>)
    }

    /**
     * Builds a new Composite on every call from the two halves of the DependencyPair in target.
     * first must be a Configuration and second an Options, or the casts throw.
     */
    override fun create(): Any {
        val pair = target as DependencyPair
        return Composite(pair.first as Configuration, pair.second as Options)
    }

    /**
     * Failure path that pairs with onStart. Kinds 14 to 20 and unknown kinds do nothing here. Kind
     * 21 hides the dialog and shows an error alert with the message, while 25 and 26 only log and
     * hide.
     */
    override fun onMasterResponseFail(message: String?) {
        when (kind) {
            14, 15, 16, 17, 18, 19, 20 -> {
            }
            21 -> {
                System.out.println("#@ Language API Response failure :" + message)
                ProgressDialogs.hide()
                val activity = target as WelcomeActivity1
                // Any exception from building or showing the alert is printed, and the failure
                // goes no further.
                try {
                    val builder = AlertBuilder(activity)
                    // The title and message are written on the builder's params object directly.
                    // Only the OK button goes through a builder method, and it is given no click
                    // listener.
                    val params = builder.params as AlertParams
                    params.title = "Error!"
                    params.message = message
                    builder.setPositiveButton("OK", null)
                    builder.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            25 -> {
                System.out.println("#@ Response of master Reson Fail : " + message)
                ProgressDialogs.hide()
            }
            26 -> {
                System.out.println("#@ Response of master Reson Fail : " + message)
                ProgressDialogs.hide()
            }
            else -> {
            }
        }
    }

    /**
     * Creates a new EventSchema on each call from three values: the context of the ContextHolder
     * in target, the schema version constant and a fixed name string.
     */
    override fun get(): Any {
        val context = (target as ContextHolder).context as Context
        val schemaVersion = storage.EventSchema.SCHEMA_VERSION
        return storage.EventSchema(schemaVersion, context, "com.google.android.datatransport.events")
    }

    /**
     * Kind 27: the month picker of AppointmentsFragment. The picked month starts on its first day:
     * the day strip and that day's appointments are requested again.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val fragment = target as AppointmentsFragment
        // The DatePicker gives month zero-based. The label uses it as is, while the date string
        // and MonthId add one: picking the third month, day 7, of year Y stores month 2 and builds
        // the date 3-7-Y.
        fragment.selectedMonth = month
        fragment.selectedYear = year
        fragment.selectedDay = dayOfMonth
        fragment.monthLabel.setText(DateLabelUtils.monthName(month))
        fragment.selectedDate = (month + 1).toString() + "-" + dayOfMonth + "-" + year
        val monthUrl = ("https://api.queue-bookings.example/User/GetAppoDateWiseMonth?UserId=" + fragment.userId
                + "&MonthId=" + (month + 1) + "&TodaysDate=" + fragment.selectedDate)
        println("#@ Month indicator url : " + monthUrl)
        // Two requests go out one after another, each through its own CallbackHandler of kind 17.
        // The month indicator goes to monthIndicatorCallback and the day's appointments go to
        // appointmentsCallback. Both URLs use the selectedDate set just above, so that assignment
        // must come first.
        CallbackHandler(17).fetchUrl(fragment.requireActivity(), fragment.monthIndicatorCallback, monthUrl)
        val url = ("https://api.queue-bookings.example/user/GetUserAppointments?UserId=" + fragment.userId
                + "&AppointmentDate=" + fragment.selectedDate)
        println("#@ Dashboard Queue URL: month picker " + url)
        CallbackHandler(17).fetchUrl(fragment.requireActivity(), fragment.appointmentsCallback, url)
    }

    override fun onScrolled(view: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        // Scrolling down (scrollY above oldScrollY, e.g. 100 to 140) makes the host activity's
        // bottom navigation INVISIBLE, so its layout space is kept. Scrolling up or an unchanged
        // position (140 to 100, or 140 to 140) shows it again. The fragment's activity must be a
        // SearchResultDetailsScreenActivity or the cast throws.
        val fragment: Fragment = target as VendorQueueFragment
        if (scrollY > oldScrollY) {
            (fragment.activity as SearchResultDetailsScreenActivity).bottomNavigation.setVisibility(View.INVISIBLE)
        } else {
            (fragment.activity as SearchResultDetailsScreenActivity).bottomNavigation.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Opens a progress dialog on the screen for this kind; 21 opens none, and 25 and 26 use the
     * dialog's host activity. The else branch only logs, and the matching handleJsonResponse branch hides
     * nothing.
     */
    override fun onStart() {
        when (kind) {
            14 -> {
                // Kinds 14 to 20 each expect target to be their own activity type, and the dialog
                // is shown on that activity.
                System.out.println("#@ Contact and FeedBack Api start  :")
                ProgressDialogs.show(target as ContactAndFeedbackActivity)
            }
            15 -> {
                System.out.println("#@ Resend OTP start  :")
                ProgressDialogs.show(target as EnterOTPActivity)
            }
            16 -> {
                System.out.println("#@ FAQs API start  :")
                ProgressDialogs.show(target as FAQsActivity)
            }
            17 -> {
                System.out.println("#@Join API start  :")
                ProgressDialogs.show(target as JoinQueueActivity)
            }
            18 -> {
                System.out.println("#@ call lang api :")
                ProgressDialogs.show(target as ProfileSettingActivity)
            }
            19 -> {
                System.out.println("#@ Queue  Details API start  :")
                ProgressDialogs.show(target as QueueDetailsActivity)
            }
            20 -> {
                System.out.println("#@ Search Veser Details API start  :")
                ProgressDialogs.show(target as SearchResultDetailsScreenActivity)
            }
            21 -> {
            }
            25 -> {
                System.out.println("#@ Master reson Api resone  :")
                // Kinds 25 and 26 hold fragments, so the dialog goes on the fragment's host
                // activity. getActivity is null for a fragment that is not attached.
                ProgressDialogs.show((target as OutReasonFragment).activity)
            }
            26 -> {
                System.out.println("#@ Master reson Api resone  :")
                ProgressDialogs.show((target as NotifyMeFragment).activity)
            }
            else -> System.out.println("#@ Get notification  API start  :")
        }
    }

    /**
     * Parses the reply for the kind's screen and updates it. Most branches gate on the Status flag
     * returned by JsonResponseUtil.printAndGetFlag, then read fields with the throwing org.json
     * getters. A missing key ends the branch with a JSONException, which onResponse catches and
     * prints, and the ProgressDialogs.hide at the end of that branch is then skipped. A null json
     * reaching a json!! throws NullPointerException, which that catch does not cover.
     */
    override fun handleJsonResponse(json: JSONObject?) {
        when (this.kind) {
            14 -> {
                val out = System.out
                // The description goes through UiText.localize with the activity's context before
                // it is shown. Email and mobile number are shown as received.
                if (JsonResponseUtil.printAndGetFlag(json, StringBuilder("#@ Response of Contact and Feedback : "), out, "Status")) {
                    val activity = target as ContactAndFeedbackActivity
                    val descriptionView: TextView = activity.descriptionText
                    val context = activity.activity
                    val description = json!!.getJSONObject("Response").getString("Description")
                    descriptionView.setText(UiText.localize(context, description))
                    out.println("deep test" + json.getJSONObject("Response").getString("Description"))
                    activity.emailText.setText(json.getJSONObject("Response").getString("Email"))
                    activity.whatsappText.setText(json.getJSONObject("Response").getString("MobileNo"))
                }
                ProgressDialogs.hide()
            }
            15 -> {
                // This branch reads Status directly instead of through the gate, so a null reply
                // throws here before any hide. hide is called both before and after the Status
                // check.
                System.out.println("#@ Response of Resend OTP API : " + json!!.toString())
                ProgressDialogs.hide()
                if (json.getBoolean("Status")) {
                    val activity = target as EnterOTPActivity
                    // The OTP view is made focusable, including in touch mode, before
                    // requestFocus, and a confirmation toast follows. A false Status changes
                    // nothing on screen.
                    activity.otpView.setFocusable(true)
                    activity.otpView.setFocusableInTouchMode(true)
                    activity.otpView.requestFocus()
                    val context = activity.activity
                    UiText.toast(2, context, UiText.label(226, context, activity.getString(R.string.otp_sent)))
                }
                ProgressDialogs.hide()
            }
            16 -> {
                val out = System.out
                if (JsonResponseUtil.printAndGetFlag(json, StringBuilder("#@ Response of FAQs : "), out, "Status")) {
                    val array: JSONArray = json!!.getJSONArray("Response")
                    // An empty Response array leaves the previous FAQ list and adapter untouched.
                    // A non-empty one replaces the whole list: a list of 5 followed by a reply of
                    // 3 ends with exactly 3 items, and the adapter is then notified.
                    if (array.length() != 0) {
                        val activity = target as FAQsActivity
                        activity.faqItems.clear()
                        var i = 0
                        while (i < array.length()) {
                            val item = array.getJSONObject(i)
                            val faq = FaqItem()
                            faq.question = item.getString("Question")
                            faq.answer = item.getString("Answer")
                            activity.faqItems.add(faq)
                            i++
                        }
                        activity.faqAdapter.notifyDataSetChanged()
                    }
                }
                ProgressDialogs.hide()
            }
            17 -> {
                val out = System.out
                val success = JsonResponseUtil.printAndGetFlag(json, StringBuilder("#@ Response of join API : "), out, "Status")
                val activity = target as JoinQueueActivity
                // On success the shared pendingJoin flag is cleared and HomeActivity opens with
                // the selected date and day index, with both clear flags set.
                // overridePendingTransition(0, 0) turns off the transition animation.
                if (success) {
                    AppConstants.pendingJoin = false
                    val intent = Intent(activity.self, HomeActivity::class.java)
                    intent.putExtra("CURRENT_DATE", activity.selectedDateValue)
                    intent.putExtra("POSITION", activity.selectedDayIndex)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(0, 0)
                } else {
                    // On failure the server Message is localized and toasted, and the join button
                    // is made clickable again. Only a queueType equal to the string "1" also asks
                    // for the day details again; selectedDate is reset to selectedDateValue first.
                    val context = activity.self
                    val message = json!!.getString("Message")
                    UiText.toast(1, context, UiText.localize(context, message))
                    out.println("#@find " + json.getString("Message"))
                    activity.joinButton.setClickable(true)
                    if (activity.queueType.equals("1")) {
                        out.println("#@ Current Date " + activity.selectedDateValue)
                        activity.selectedDate = activity.selectedDateValue
                        val vendorQueueId = activity.vendorQueueId
                        val serviceId = activity.serviceId
                        val dayId = activity.dayOfWeekId
                        val date = activity.selectedDateValue
                        // The URL carries the vendor queue id, service id, day-of-week id, the
                        // date formatted by UiText.formatDate and the user id. The reply goes to
                        // dayDetailsCallback.
                        val url = ("https://api.queuebooking.example/user/GetVendorQueueDetails?VendorQueueId=" + vendorQueueId
                                + "&ServiceId=" + serviceId + "&DayId=" + dayId + "&Date=" + UiText.formatDate(date)
                                + "&UserId=" + activity.userId)
                        Console.printPair("#@ On Day click URL : ", url, out)
                        try {
                            CallbackHandler(17).fetchUrl(activity.self, activity.dayDetailsCallback, url)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                ProgressDialogs.hide()
            }
            18 -> {
                val out = System.out
                out.println("#@ Language API Response :" + json)
                // A null reply or a false Status skips all parsing. Code and Message are read and
                // thrown away, so a reply missing either key throws JSONException before the list
                // is touched.
                if (json != null) {
                    val status = json.getBoolean("Status")
                    json.getInt("Code")
                    json.getString("Message")
                    if (status) {
                        val array = json.getJSONArray("Response")
                        val length = array.length()
                        val activity = target as ProfileSettingActivity
                        if (length > 0) {
                            activity.languageList = ArrayList<Any?>()
                            // Each entry is read on its own. An entry missing one of the four keys
                            // is printed and skipped, and the others are still added: three
                            // entries where the second lacks LabelId give a list of two.
                            var i = 0
                            while (i < array.length()) {
                                try {
                                    val id = array.getJSONObject(i).getString("Id")
                                    val langId = array.getJSONObject(i).getString("LangId")
                                    val labelName = array.getJSONObject(i).getString("LabelName")
                                    val labelId = array.getJSONObject(i).getString("LabelId")
                                    activity.languageList.add(LabelItem(langId, id, labelName, labelId))
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                i++
                            }
                            // The helper's database is opened writable just before insertAll and
                            // closed right after it. This open, insert, close order keeps the
                            // connection open only for this insert.
                            val store: DatabaseHelper = activity.settingsCache
                            store.database = (store.openHelper as DatabaseOpenHelper).writableDatabase
                            activity.settingsCache.insertAll(activity.languageList)
                            val database: SQLiteClosable? = activity.settingsCache.database as SQLiteDatabase?
                            if (database != null) {
                                database.close()
                            }
                        } else {
                            // An empty response clears stored labels and requests the translation
                            // for AppConstants.languageId.
                            try {
                                DatabaseHelper.clearAll(activity)
                                out.println("#@ Language Transletion URL : 1https://api.queuebooking.example/common/GetLangTranslation?LangId=1")
                                CallbackHandler(17)
                                    .fetchUrl(activity, activity.settingsCallback,
                                        "https://api.queuebooking.example/common/GetLangTranslation?LangId=" + AppConstants.languageId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                ProgressDialogs.hide()
            }
            19 -> {
                val out = System.out
                // Kind 19 fills the queue details screen. Every getString and getInt below must
                // find its key, or the branch stops with a JSONException.
                if (JsonResponseUtil.printAndGetFlag(json, StringBuilder("#@ Response Queue Details Search : "), out, "Status")) {
                    val response = json!!.getJSONObject("Response")
                    val picture = response.getString("ProfilePic")
                    val activity = target as QueueDetailsActivity
                    Glide.with(activity.self).load("https://api.queuebooking.example/" + picture)
                        .centerCrop().into(activity.statusIconView)
                    // The appointment id and vendor id are written to the global fields on
                    // AppConstants, replacing any earlier values.
                    AppConstants.appointmentId = response.getInt("Id")
                    AppConstants.vendorId = response.getInt("VendorId")
                    // For business name and address, the literal text "null" is treated as missing
                    // and shown as an empty label.
                    if (response.getString("BusinessName").equals("null")) {
                        activity.vendorNameLabel.setText("")
                    } else {
                        activity.vendorNameLabel.setText(response.getString("BusinessName"))
                    }
                    if (response.getString("Address").equals("null")) {
                        activity.vendorAddressLabel.setText("")
                    } else {
                        activity.vendorAddressLabel.setText(response.getString("Address"))
                    }
                    activity.currentDate = response.getString("AppoDateTimeStr")
                    activity.vendorPhoneLabel.setText(response.getString("AppoDateTimeStr"))
                    activity.serviceLabel.setText(response.getString("ServiceName"))
                    activity.queueNumberLabel.setText(response.getString("QueueName"))
                    activity.serviceLabel.setText(response.getString("ServiceName"))
                    activity.statusLabel.setText(response.getString("StatusName"))
                    activity.tokenLabel.setText(response.getString("TokenId"))
                    activity.timeLabel.setText(response.getString("AppoAt"))
                    activity.dateLabel.setText(response.getString("AppoAt"))
                    activity.waitTimeLabel.setText(response.getString("ExpectedAt"))
                    activity.noteLabel.setText(response.getString("Comments"))
                    val inQueue = response.getInt("InQueue")
                    val positionView: TextView = activity.peopleLabel
                    // The queue position is built as HTML: the number followed by the suffix from
                    // UiText.ordinalSuffix in small superscript.
                    positionView.setText(Html.fromHtml(inQueue.toString() + "<sup><small>" + UiText.ordinalSuffix(activity, inQueue) + "</small></sup>"))
                    response.getInt("VendorQueueId")
                    // AppoDateTimeStr is split on single spaces, with trailing empty pieces
                    // dropped. parts[0] must be the day number, parts[1] a month name exactly as
                    // listed in activity.monthNames, and parts[2] the year.
                    val parts = activity.currentDate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Index of the month name in the appointment date, or -1 if not found
                    var monthIndex = 0
                    // The month index is a position in monthNames and is compared directly with
                    // Calendar.MONTH, which is zero-based. For the comparison to line up, the
                    // first month must sit at index 0.
                    while (true) {
                        val months = activity.monthNames
                        if (monthIndex >= months.size) {
                            monthIndex = -1
                            break
                        }
                        if (parts[1].equals(months[monthIndex])) {
                            break
                        }
                        monthIndex++
                    }
                    val day = Integer.parseInt(parts[0])
                    val year = Integer.parseInt(parts[2])
                    val calendar: Calendar = activity.calendar
                    // Calendar fields 5, 1 and 2 are DAY_OF_MONTH, YEAR and MONTH. Example: with
                    // the calendar on day 10 of month index 4 in year Y, an appointment on day 9
                    // of month index 4 in year Y is past, but day 10 is not. A month name that is
                    // not found gives -1, which always counts as past within year Y.
                    val today = calendar.get(5)
                    val context = activity.self
                    // A past date (an earlier year, an earlier month of this year, or an earlier
                    // day of this month) disables both buttons and gives them the disabled
                    // drawable and colour; otherwise both are enabled.
                    if (year < calendar.get(1) || year == calendar.get(1) && (monthIndex < calendar.get(2) || monthIndex == calendar.get(2) && day < today)) {
                        activity.approveButtonLabel.setEnabled(false)
                        activity.rejectButtonLabel.setEnabled(false)
                        activity.approveButtonLabel.setBackground(DrawableLoader.get(context, R.drawable.action_button_disabled))
                        activity.rejectButtonLabel.setBackground(DrawableLoader.get(context, R.drawable.action_button_disabled))
                        activity.approveButtonLabel.setTextColor(ColorLoader.get(context, R.color.button_disabled_text))
                        activity.rejectButtonLabel.setTextColor(ColorLoader.get(context, R.color.button_disabled_text))
                    } else {
                        activity.approveButtonLabel.setEnabled(true)
                        activity.rejectButtonLabel.setEnabled(true)
                        activity.approveButtonLabel.setBackground(DrawableLoader.get(context, R.drawable.action_button_enabled))
                        activity.rejectButtonLabel.setBackground(DrawableLoader.get(context, R.drawable.action_button_enabled))
                        activity.approveButtonLabel.setTextColor(ColorLoader.get(context, R.color.button_enabled_text))
                        activity.rejectButtonLabel.setTextColor(ColorLoader.get(context, R.color.button_enabled_text))
                    }
                }
                ProgressDialogs.hide()
            }
            20 -> {
                val out = System.out
                if (JsonResponseUtil.printAndGetFlag(json, StringBuilder("#@ Response of Vendor details Search : "), out, "Status")) {
                    val response = json!!.getJSONObject("Response")
                    val picture = response.getString("ProfilePic")
                    val businessName = response.getString("BusinessName")
                    val address = response.getString("BusinessAdress")
                    val website = response.getString("WebSite")
                    // The website value "null" hides the whole website row; any other value is
                    // shown in the website text, which is made visible.
                    val noWebsite = website.equals("null")
                    val activity = target as SearchResultDetailsScreenActivity
                    if (noWebsite) {
                        activity.websiteRow.setVisibility(View.GONE)
                    } else {
                        activity.websiteText.setText(website)
                        activity.websiteText.setVisibility(View.VISIBLE)
                    }
                    // BusinessDescription is optional. When the key is absent,
                    // activity.description keeps its earlier value; a JSON null sets it to empty.
                    // The text view then shows that stored value, or empty text if it is a Kotlin
                    // null.
                    if (response.has("BusinessDescription")) {
                        if (response.isNull("BusinessDescription")) {
                            activity.description = ""
                        } else {
                            activity.description = response.getString("BusinessDescription")
                        }
                    }
                    Glide.with(activity.activityContext).load("https://api.queuebooking.example/" + picture)
                        .centerCrop().into(activity.profileImage)
                    if (businessName.equals("null")) {
                        activity.businessNameText.setText("")
                    } else {
                        activity.businessNameText.setText(businessName)
                    }
                    if (address.equals("null")) {
                        activity.addressText.setText("")
                    } else {
                        activity.addressText.setText(address)
                    }
                    val description = activity.description
                    if (description == null) {
                        activity.descriptionText.setText("")
                    } else {
                        activity.descriptionText.setText(description)
                    }
                    out.println("#@ All gloabal variable1 nullnull" + AppConstants.currentSelection)
                    // A pre-draw listener of kind 1, holding this handler, is attached to the
                    // description view. The tab layout and view pager are then looked up by id on
                    // the activity.
                    activity.descriptionText.getViewTreeObserver().addOnPreDrawListener(PreDrawHandler(this, 1))
                    activity.tabLayout = activity.findViewById(R.id.vendor_tab_layout)
                    activity.viewPager = activity.findViewById(R.id.vendor_view_pager)
                }
                ProgressDialogs.hide()
            }
            21 -> {
                System.out.println("#@ Language API Response :" + json)
                val activity = target as WelcomeActivity1
                // Unlike kind 18, this branch stores labels whatever Status says. Status, Code and
                // Message are only read, so a missing key throws JSONException out of the branch
                // before the navigation below runs.
                if (json != null) {
                    json.getBoolean("Status")
                    json.getInt("Code")
                    json.getString("Message")
                    val array = json.getJSONArray("Response")
                    activity.labels = ArrayList<Any?>()
                    var i = 0
                    while (i < array.length()) {
                        try {
                            val id = array.getJSONObject(i).getString("Id")
                            val langId = array.getJSONObject(i).getString("LangId")
                            val labelName = array.getJSONObject(i).getString("LabelName")
                            val labelId = array.getJSONObject(i).getString("LabelId")
                            activity.labels.add(LabelItem(langId, id, labelName, labelId))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        i++
                    }
                    // The same open-writable, insertAll, close order as kind 18 is kept here.
                    val store: DatabaseHelper = activity.controller
                    store.database = (store.openHelper as DatabaseOpenHelper).writableDatabase
                    activity.controller.insertAll(activity.labels)
                    val database: SQLiteClosable? = activity.controller.database as SQLiteDatabase?
                    if (database != null) {
                        database.close()
                    }
                }
                // Navigation runs even for a null reply. A stored user id other than -1 opens
                // HomeActivity, registers success and failure listeners on the dynamic link taken
                // from this activity's intent, and finishes the welcome screen. An id of -1 sets
                // the Next and Skip labels, fills the slides and hides the dialog. Any exception
                // in this block is caught and ignored.
                val prefs = PreferenceStore(activity)
                try {
                    if (prefs.getUserId() != -1) {
                        val intent = Intent(activity.getApplicationContext(), HomeActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                        val link: TaskResult = DynamicLinkClient.getInstance().getLink(activity.getIntent())
                        link.addSuccessListener(activity, LinkSuccessHandler(activity, 19))
                        link.addFailureListener(activity, FallbackHandler())
                        activity.finish()
                    } else {
                        val nextButton: TextView = activity.nextButton
                        val context = activity.activityRef
                        nextButton.setText(UiText.label(4, context, "Next"))
                        activity.nextButton.setText(UiText.label(4, context, "Next"))
                        activity.skipText.setText(UiText.label(3, context, "Skip"))
                        WelcomeActivity1.populateSlides(activity)
                        ProgressDialogs.hide()
                    }
                } catch (e: Exception) {
                }
            }
            25 -> {
                val out = System.out
                val success = JsonResponseUtil.printAndGetFlag(json, StringBuilder("#@ Response of out Reson : "), out, "Status")
                val dialog = target as OutReasonFragment
                // On success a toast is shown, the listener receives the row position and current
                // date, and the dialog closes. On failure the server message is toasted and the
                // dialog closes. AppointmentDetailsActivity is then opened with position,
                // appointment list and date, and the host activity finishes with no transition
                // animation.
                if (success) {
                    UiText.toast(2, dialog.getContext(), UiText.label(220, dialog.getContext(), dialog.getString(R.string.out_reason_saved)))
                    val listener = dialog.listener
                    val date = dialog.currentDate
                    listener.onReasonSubmitted(dialog.position, date)
                    dialog.dismiss()
                } else {
                    val context = dialog.getContext()
                    val message = json!!.getString("Message")
                    UiText.toast(1, context, UiText.localize(context, message))
                    dialog.dismiss()
                    val intent = Intent(dialog.getActivity(), AppointmentDetailsActivity::class.java)
                    intent.putExtra("Position", dialog.position)
                    intent.putExtra("APPOINTMENTLIST", dialog.appointmentList)
                    intent.putExtra("CURRENT_DATE", dialog.currentDate)
                    dialog.startActivity(intent)
                    dialog.getActivity()!!.overridePendingTransition(0, 0)
                    dialog.getActivity()!!.finish()
                }
                ProgressDialogs.hide()
            }
            26 -> {
                // A null reply throws NullPointerException here, before the dialog is hidden. On
                // Status true the callback receives selectedId, selectedNotiId and personsBefore
                // in that order and the dialog closes; false leaves it open.
                System.out.println("#@ Response of conferm notify me : " + json!!.toString())
                ProgressDialogs.hide()
                if (json.getBoolean("Status")) {
                    val dialog = target as NotifyMeFragment
                    val listener = dialog.callback
                    val queueKey = dialog.selectedId
                    val serviceKey = dialog.personsBefore
                    listener.submitReason(queueKey, dialog.selectedNotiId, serviceKey)
                    dialog.dismiss()
                }
            }
            else -> {
                val out = System.out
                if (JsonResponseUtil.printAndGetFlag(json, StringBuilder("#@ Response of Get notification API : "), out, "Status")) {
                    val array = json!!.getJSONArray("Response")
                    out.print("#@NotificationList size " + array.length() + " length " + array)
                    val length = array.length()
                    val fragment = target as NotificationsFragment
                    // A page shorter than pageSize sets isLoading to true, and a full page sets it
                    // to false. With pageSize 10, a reply of 4 items gives true and a reply of 10
                    // gives false.
                    if (length < fragment.pageSize) {
                        fragment.isLoading = true
                    } else {
                        fragment.isLoading = false
                    }
                    if (array.length() > 0) {
                        fragment.notificationList.setVisibility(View.VISIBLE)
                        fragment.scrollView.setVisibility(View.VISIBLE)
                        fragment.emptyLayout.setVisibility(View.GONE)
                        // New items are appended to notifications rather than replacing them, so
                        // successive pages add up. Id, NotiTo, NotiFrom, Title, VendorId and
                        // TokenNo are read and thrown away, but they must still be present or the
                        // getter throws.
                        var i = 0
                        while (i < array.length()) {
                            val item = array.getJSONObject(i)
                            val notification = NotificationItem()
                            val details = item.getJSONObject("Notification")
                            details.getInt("Id")
                            details.getInt("NotiTo")
                            details.getInt("NotiFrom")
                            notification.statusId = details.getInt("StatusId")
                            // Message is the only field allowed to be JSON null, in which case it
                            // becomes empty.
                            if (details.isNull("Message")) {
                                notification.message = ""
                            } else {
                                notification.message = details.getString("Message")
                            }
                            details.getString("Title")
                            notification.body = details.getString("Body")
                            item.getInt("VendorId")
                            notification.vendorName = item.getString("VendorName")
                            notification.vendorProfile = item.getString("VendorProfile")
                            notification.notifiedAt = item.getString("NotiDateTime")
                            notification.statusName = item.getString("StatusName")
                            item.getString("TokenNo")
                            notification.queueName = item.getString("QueueName")
                            notification.serviceName = item.getString("ServiceName")
                            notification.tokenPosition = item.getInt("TokenPosition")
                            notification.expectedAt = item.getString("ExpAt")
                            notification.appointmentAt = item.getString("AppoAt")
                            notification.queueType = item.getInt("QueueType")
                            notification.appointmentDate = item.getString("AppoDate")
                            notification.queueCount = item.getInt("QueueCount")
                            notification.serviceCount = item.getInt("ServiceCount")
                            fragment.notifications.add(notification)
                            i++
                        }
                    }
                    System.out.print("#@NotificationList size " + fragment.notifications.size + " length " + array.length())
                    val notifications = fragment.notifications
                    // Visibility depends on the whole accumulated list, not on this page. An empty
                    // page after earlier pages still shows the list, and the adapter is notified
                    // only when there is something to show.
                    if (notifications != null && notifications.size > 0) {
                        fragment.notificationAdapter.notifyDataSetChanged()
                        fragment.notificationList.setVisibility(View.VISIBLE)
                        fragment.emptyLayout.setVisibility(View.GONE)
                    } else {
                        fragment.notificationList.setVisibility(View.GONE)
                        fragment.emptyLayout.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Counts the CountDownLatch in target down by one for each completed task, whatever its
     * outcome. A thread waiting on the latch goes on once the count reaches zero.
     */
    override fun onComplete(task: PendingTask) {
        (target as CountDownLatch).countDown()
    }

    /**
     * A null target drops the response; a JSONException thrown by handleJsonResponse is printed, not
     * propagated.
     */
    override fun onResponse(response: Any?) {
        // The response is cast to JSONObject? outside the try block, so a value of any other type
        // throws ClassCastException to the caller.
        val json = response as JSONObject?
        try {
            // target may be any ApiCallback, including another MultiHandler of a request kind,
            // which then runs its own handleJsonResponse.
            val callback = target as ApiCallback?
            if (callback != null) {
                callback.handleJsonResponse(json)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Only settings version 3 uses FallbackHandler as its transform. Any other version, such as 2
     * or 4, is logged as an error and parsed with DefaultSettingsTransform(1). A missing
     * settings_version throws JSONException to the caller, and the Clock in target is passed to
     * the transform along with the JSON.
     */
    fun parseSettings(json: JSONObject): Settings {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null)
            transform = DefaultSettingsTransform(1)
        } else {
            transform = FallbackHandler()
        }
        return transform.parse(target as Clock, json)
    }

    @Synchronized
    fun clear() {
        val store = target as SignInStore
        val lock: ReentrantLock = store.lock
        lock.lock()
        try {
            store.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Must run on the worker thread. It acts only when the session has expired, and then marks a
     * session as pending. A new session starts at once only if this process reports importance
     * 100, logged as foreground; otherwise the pending flag stays set for a later updateSession to
     * act on.
     */
    fun checkForeground() {
        val tracker = target as SessionTracker
        tracker.assertOnWorkerThread()
        val prefs = tracker.prefs()
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            tracker.prefs().sessionPending.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (info.importance == 100) {
                tracker.log().verbose.logMessage("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    fun logAtLevel(level: Int, message: String?, args: List<*>, fromService: Boolean, isInternal: Boolean) {
        // The level goes through EnumOrdinals.ordinal and LogLevelMap.levels to an index. Index 1
        // selects debug, 4 verbose and any other value info. Indexes 2 and 3 pick the service,
        // plain or internal error or warning channel, with fromService taking precedence over
        // isInternal.
        val levelIndex = LogLevelMap.levels[EnumOrdinals.ordinal(level)]
        val component: MeasurementComponent = target as LoggingComponent
        val channel: LogChannel
        when (levelIndex) {
            1 -> channel = component.log().debug
            2 -> {
                if (fromService) {
                    channel = component.log().serviceError
                } else if (!isInternal) {
                    channel = component.log().error
                } else {
                    channel = component.log().internalError
                }
            }
            3 -> {
                if (fromService) {
                    channel = component.log().serviceWarning
                } else if (!isInternal) {
                    channel = component.log().warning
                } else {
                    channel = component.log().internalWarning
                }
            }
            4 -> channel = component.log().verbose
            else -> channel = component.log().info
        }
        // The argument count picks the call. One, two or three arguments go to the matching
        // method; zero or more than three log only the message and drop the arguments. Two
        // arguments [a, b] are passed as logTwoArgs(a, message, b), an order unlike the other
        // shapes.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.logMessage(message)
                    return
                }
                channel.logThreeArgs(message, args[0], args[1], args[2])
                return
            }
            channel.logTwoArgs(args[0], message, args[1])
            return
        }
        channel.logOneArg(args[0], message)
    }

    /**
     * Worker thread only, after requireReady on the scheduler, and it saves only when the service
     * is not enabled. Each bundle key becomes a query parameter on a URI whose path is origin, or
     * "auto" when origin is empty: origin "" and a bundle with key k set to v give path auto and
     * query k=v. An empty bundle writes nothing; otherwise the link and the current wall-clock
     * time are stored for hasSavedLink and isSavedLinkExpired.
     */
    fun saveLink(bundle: Bundle, origin: String) {
        val service = target as MeasurementService
        val scheduler: MeasurementScheduler = service.scheduler
        MeasurementService.requireReady(scheduler)
        scheduler.assertOnWorkerThread()
        if (!service.isEnabled()) {
            val link: String?
            if (bundle.isEmpty()) {
                link = null
            } else {
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                link = builder.build().toString()
            }
            if (!TextUtils.isEmpty(link)) {
                val prefs: MeasurementPrefs = service.prefs
                MeasurementService.requireInitialized(prefs)
                prefs.savedLink.set(link)
                MeasurementService.requireInitialized(prefs)
                val currentTimeMillis = System.currentTimeMillis()
                prefs.savedLinkTime.set(currentTimeMillis)
            }
        }
    }

    /**
     * Must run on the worker thread after the tracker is initialized. An expired session at time
     * marks a new one pending and notifies the service lifecycle. lastActiveTime moves to time
     * only after that expiry test. A pending flag, whether set just now or left by
     * checkForeground, then starts the session with the same time.
     */
    fun updateSession(immediate: Boolean, time: Long) {
        val tracker = target as SessionTracker
        tracker.assertOnWorkerThread()
        tracker.checkInitialized()
        if (tracker.prefs().isSessionExpired(time)) {
            tracker.prefs().sessionPending.set(true)
            (tracker.service as MeasurementService).lifecycle().onNewSession()
        }
        tracker.prefs().lastActiveTime.set(time)
        if (tracker.prefs().sessionPending.get()) {
            startSession(time)
        }
    }

    /**
     * Does nothing while the service is disabled, leaving lastActiveTime and the pending flag
     * unchanged. Otherwise the session id is time in whole seconds, e.g. 12,345,678 ms gives
     * 12,345. The id is set as a user property, stored and sent in a session-start event, and the
     * pending flag is cleared. A non-empty stored referrer adds a second event that carries it.
     */
    fun startSession(time: Long) {
        val tracker = target as SessionTracker
        tracker.assertOnWorkerThread()
        val service = tracker.service as MeasurementService
        if (!service.isEnabled()) {
            return
        }
        tracker.prefs().lastActiveTime.set(time)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val log: MeasurementLog = tracker.log()
        val boxedElapsed: Long? = elapsedRealtime
        log.verbose.logOneArg(boxedElapsed, "Session started, time")
        val sessionId = time / 1000L
        val boxedSessionId: Long? = sessionId
        tracker.events().setUserProperty(time, boxedSessionId, "auto", "_sid")
        tracker.prefs().sessionId.set(sessionId)
        tracker.prefs().sessionPending.set(false)
        val params = Bundle()
        params.putLong("_sid", sessionId)
        tracker.events().logEvent(time, params, "auto", "_s")
        val referrer = tracker.prefs().referrer.get()
        if (!TextUtils.isEmpty(referrer)) {
            val referrerParams = Bundle()
            referrerParams.putString("_ffr", referrer)
            tracker.events().logEvent(time, referrerParams, "auto", "_ssr")
        }
    }

    companion object {
        /**
         * Holds the handler built by getInstance, which reads and writes it only inside the class
         * lock.
         */
        @JvmField
        var instance: MultiHandler? = null

        /**
         * Lazily builds the one shared sign-in handler under the class lock, always from the
         * application context, so the static field holds no activity. Later calls return the same
         * instance whatever context they pass.
         */
        @JvmStatic
        fun getInstance(context: Context): MultiHandler {
            val applicationContext = context.applicationContext
            synchronized(MultiHandler::class.java) {
                var current = instance
                if (current == null) {
                    current = MultiHandler(applicationContext)
                    instance = current
                }
                return current
            }
        }
    }
}
