/*
 * Implements many unrelated callback interfaces in one class, and each call is routed by an
 * integer kind and an untyped target fixed when the object is built. The network callbacks
 * (onStart, handleJsonResponse, onMasterResponseFail) branch on kind and cast target to the screen
 * that sent the request, then update a notification badge, reason options or language labels, or
 * show a version update dialog. Most other interface methods ignore kind and cast target to
 * whatever that callback needs: a coroutine continuation, a Callable, a map delegate, a consent
 * map or builder, or a swipe behaviour. Shared state lives in the companion: a progress dialog
 * that the callbacks close, and a lazily created singleton whose target is a Volley request queue.
 * The constructor and target must match the interface the instance is handed to, because a wrong
 * pairing throws a ClassCastException at the first cast.
 */
package app.queue.handlers

import accessibility.ViewCommand

import dialogs.AlertBuilder

import analytics.ConsentSource
import analytics.ConsentType
import runnables.DismissProgressRunnable
import analytics.UploadCallback
import analytics.UploadDispatcher

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.RemoteException
import android.os.Vibrator
import android.util.SparseArray
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView

import api.ApiResponseListener as ApiCallback

import builders.ConsentConfigBuilder

import camera.CameraMove

import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.queue.user.R
import com.queue.user.activityes.ContectNumberActivity
import com.queue.user.activityes.EnterOTPActivity
import com.queue.user.activityes.HomeActivity
import com.queue.user.activityes.ProfileSettingActivity
import com.queue.user.activityes.SearchLocationActivity
import com.queue.user.activityes.SearchResultDetailsScreenActivity
import com.queue.user.activityes.qrcode_screen_Activity

import config.AppConstants

import consent.ConsentConfig
import consent.ConsentEndpoint

import coroutines.AwaitContinuation

import app.callbacks.CallbackHandler
import app.callbacks.DatabaseHelper

import database.DatabaseOpenHelper

import detection.DetectionResult

import base.AlertParams

import dynamic.ObjectWrapper

import factories.InstanceFactory

import app.appointment.AppointmentsFragment
import app.appointment.NotifyMeFragment
import app.appointment.OutReasonFragment
import listeners.UpdateClickListener as VersionUpdateListener
import app.appointment.WeeklyScheduleFragment

import futures.FutureCompleter
import futures.FutureResolver

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.Callable

import json.JsonIOException

import kotlin.jvm.internal.Lambda
import kotlin.math.max

import listeners.CancelClickListener
import listeners.UpdateClickListener

import app.util.JsonResponseUtil

import mapmodel.MarkerSettings

import maps.MapDelegate

import models.LanguageItem as LanguageLabel
import models.ReasonItem

import org.json.JSONException
import org.json.JSONObject

import parcels.ParcelHelper

import providers.ConfigProvider

import remote.RemoteCallException

import scope.EventScope

import scrolling.ScrollChangeListener

import settings.ConsentSetting

import support.SharedHandler

import tasks.CancelListener
import tasks.CompletionListener
import tasks.DeferredRunnable
import tasks.SuccessListener
import tasks.Task
import tasks.TaskContinuation
import tasks.TaskImpl

import com.android.volley.toolbox.Volley

import ui.ActivityTask

import app.utils.AppUtils

import validation.Checks

import vision.DetectionProcessor

import com.android.volley.NoConnectionError
import com.android.volley.Response.ErrorListener
import com.android.volley.RequestQueue
import com.android.volley.VolleyError

/**
 * Each instance serves one role. Methods that switch on kind choose a branch by it, and every
 * method reads its input from target. A method that ignores kind still needs target to be the type
 * that its own cast expects.
 */
class QueueResponseHandler : InstanceFactory, UploadCallback, SuccessListener, CompletionListener, TaskContinuation,
    ViewCommand, FutureResolver,
    ApiCallback, ActivityResultCallback<Boolean>, PlaceSelectionListener,
    DetectionProcessor, ConfigProvider,
    ErrorListener, SharedHandler,
    ScrollChangeListener {

    /**
     * Read by onStart, handleJsonResponse, onMasterResponseFail, onSuccess and toString to choose
     * a branch. It cannot change after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Receiver of every delegated call. The EnumMap constructors fill it, getInstance assigns it
     * after construction, and each method casts it to the type it needs.
     */
    @JvmField
    var target: Any? = null


    /**
     * Leaves target null. getInstance uses this form with kind 0 and sets the request queue as
     * target afterwards.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Form used by the API callbacks, where target is the activity or fragment that the response
     * updates.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 2 is for addMarker and animateCamera, which cast target to MapDelegate.
     * Checks.checkNotNull runs on the delegate before it is stored.
     */
    constructor(target: MapDelegate) {
        kind = 2
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        Checks.checkNotNull(target)
        this.target = target
    }

    /**
     * Kind 3 keeps an ObjectWrapper, after the same checkNotNull call as the map constructor.
     */
    constructor(target: ObjectWrapper) {
        kind = 3
        Checks.checkNotNull(target)
        this.target = target
    }

    /**
     * Starts with an empty consent map, so toString gives '1' followed by the UNSET code for every
     * consent type until sources are set.
     */
    constructor() {
        kind = 4
        this.target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
    }

    /**
     * Copies the entries into a new EnumMap. Later setConsentStatus or setConsentFromCode calls on
     * this handler therefore change only its own map, not the one passed in.
     */
    constructor(target: EnumMap<ConsentType, ConsentSource>) {
        kind = 4
        this.target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        (this.target as EnumMap<ConsentType, ConsentSource>).putAll(target)
    }

    /**
     * The argument must be a Lambda subclass, or the cast throws. invokeFunction later calls it as
     * a one-argument function.
     */
    constructor(target: Function1<*, *>) {
        kind = 14
        this.target = target as Lambda<*>
    }

    /**
     * Kind 29 serves onScrollChanged, which reads only the fragment.
     */
    constructor(target: WeeklyScheduleFragment, view: View) {
        kind = 29
        this.target = target
    }


    /**
     * Passes the completer to the stored function and returns whatever it returns. Target must be
     * a one-argument function, as set by the Function1 constructor.
     */
    override fun invokeFunction(a: FutureCompleter): Any? {
        @Suppress("UNCHECKED_CAST")
        return (target as Function1<Any?, Any?>).invoke(a)
    }

    /**
     * Shows the progress indicator on the UI thread of the screen behind target before a request
     * runs. Kind 21 only logs. Any kind not listed, such as 0, reaches the else branch, which
     * expects an AppointmentsFragment.
     */
    override fun onStart() {
        when (kind) {
            21 -> {
                println("#@ Start Notification Count ApI:")
            }

            27 -> {
                println("#@ Master reson Api resone  :")
                // activity!! throws if the fragment has no activity when the request starts. The
                // same holds for the OutReasonFragment and AppointmentsFragment branches.
                runOnActivity((target as NotifyMeFragment).activity!!)
            }

            26 -> {
                println("#@ Master reson Api resone  :")

                runOnActivity((target as OutReasonFragment).activity!!)
            }
            19 -> {
                println("#@ call lang api :")
                runOnActivity((target as ProfileSettingActivity))

            }
            15 -> {
                println("#@ Check Version api start  :")
                runOnActivity((target as ContectNumberActivity))
            }
            else -> {
                println("#@ Check Version api start  :")
                runOnActivity((target as AppointmentsFragment).activity!!)
            }

        }
    }

    /**
     * Applies a parsed response body, which carries a boolean Status and a Response payload, to
     * the screen in target chosen by kind. Any missing or mistyped field makes the org.json
     * getters throw JSONException, and the rest of that branch is skipped.
     */
    override fun handleJsonResponse(obj: JSONObject) {
        when (kind) {
            21 -> {

                val out = System.out
                // The returned Status decides between reading the Response payload and the session
                // check in the else branch.
                val status = JsonResponseUtil.logAndGetBoolean(obj, StringBuilder("#@ Response of Notification Count api : "), out, "Status")

                val activity = target as SearchResultDetailsScreenActivity

                if (status) {
                    val resObject = obj.getJSONObject("Response")
                    val count = resObject.getInt("UnRead")

                    // The badge is fetched or created again on every response, so it exists before
                    // it is cleared and refilled.
                    activity.notificationBadge = activity.bottomNavigation.getOrCreateBadge(R.id.navigation_notifications)
                    activity.notificationBadge.clearNumber()

                    if(count != 0) {
                        // Update the badge count
                        val badge = activity.notificationBadge
                        // count is nonzero in this branch, so max only matters for a negative
                        // value: an UnRead of -2 becomes setNumber(0) with the badge still
                        // visible.
                        val number = max(0, count)
                        badge.setNumber(number)
                        activity.notificationBadge.setVisible(true)

                    } else {
                        // Clear the badge
                        val badge = activity.notificationBadge
                        // No number: the badge is hidden, not shown as zero.
                        badge.clearNumber()
                        activity.notificationBadge.setVisible(false)


                    }

                } else {
                    // Only a false Status together with a false Response ends the session. A
                    // Response that is an object or missing makes getBoolean throw. Any other
                    // failure leaves the screen as it is.
                    if(!obj.getBoolean("Response")){
                        // The session is no longer valid: go back to the phone number screen
                        activity.userSession.clear()
                        val intent = Intent(activity.selfActivity, ContectNumberActivity::class.java)
                        // These three flags together empty the back stack, so the phone number
                        // screen becomes the only entry in a new task and Back cannot return to
                        // the logged-out screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                        activity.finish()
                        // Passing zero for both animations switches screens with no transition.
                        activity.overridePendingTransition(0, 0)

                    }



                }


            }

            // Version check for the phone number screen. It shows nothing when the server's
            // VersionNo equals the app_version string resource exactly.
            15 -> {

                val out = System.out
                if (JsonResponseUtil.logAndGetBoolean(obj, StringBuilder("#@ Response of Check version API : "), out, "Status")) {

                    val resObject = obj.getJSONObject("Response")

                    val versionNo = resObject.getString("VersionNo")
                    val priority = resObject.getString("Priority")

                    val contectNumberActivity = target as ContectNumberActivity

                    if (versionNo == contectNumberActivity.getString(R.string.app_version)) {

                        out.println("#@ Response of Check version API : No need for update")

                    } else {
                        // For high priority the dialog cannot be cancelled and offers only Update.
                        // For medium it can be cancelled and adds a Cancel button. Any other
                        // Priority value shows no dialog, though the log line below still runs.
                        if (priority.lowercase().equals("high", true)) {
                            AlertBuilder(contectNumberActivity).apply {
                                (params as AlertParams).title = AppUtils.getLabel(351, contectNumberActivity.activity, "This software requires an update")
                                (params as AlertParams).message = AppUtils.getLabel(352, contectNumberActivity.activity, "An update is available for Linewise. Agree to update?")
                                (params as AlertParams).cancelable = false
                                // The second UpdateClickListener argument is 0 in the high branch
                                // and 1 in the medium branch, so the listener can tell which
                                // dialog was clicked.
                                setPositiveButton(AppUtils.getLabel(166, contectNumberActivity.activity, "Update"), UpdateClickListener(this@QueueResponseHandler, 0))
                            }.create().show()
                        } else if (priority.lowercase().equals("medium", true)) {

                            AlertBuilder(contectNumberActivity).apply {
                                (params as AlertParams).title = AppUtils.getLabel(351, contectNumberActivity.activity, "This software requires an update")
                                (params as AlertParams).message = AppUtils.getLabel(352, contectNumberActivity.activity, "An update is available for Linewise. Agree to update?")
                                (params as AlertParams).cancelable = true

                                setPositiveButton(AppUtils.getLabel(166, contectNumberActivity.activity, "Update"), UpdateClickListener(this@QueueResponseHandler, 1))

                                setNegativeButton(AppUtils.getLabel(41, contectNumberActivity.activity, "Cancel"), CancelClickListener(0))
                            }.create().show()

                        }

                        out.println("Its working on HomeFragment page")

                    }

                }

                // Posted after every parsed response, match or not, and closes the progress
                // indicator half a second later. Handler() binds to the current thread's Looper
                // and throws if that thread has none.
                Handler().postDelayed(DismissProgressRunnable(2), 500)

            }

            27 -> {
                println("#@ Response of Master Reson : $obj")

                // Dismissed before any parsing, so the indicator closes even if one of the JSON
                // getters below throws.
                dismissProgressDialog()

                if (obj.getBoolean("Status")) {

                    val resObject = obj.getJSONObject("Response")


                    // Entries are appended to the fragment's list, not swapped in. The labels
                    // below read indices 0 to 5; a label with no entry is hidden.
                    val items = resObject.getJSONArray("NotifyMaster")
                    // An empty NotifyMaster array leaves all six options with their earlier text
                    // and visibility.
                    if (items.length() != 0) {
                        for (i in 0 until items.length()) {
                            val itemJson = items.getJSONObject(i)
                            val item = ReasonItem()
                            item.id = itemJson.getInt("Id")
                            item.name = itemJson.getString("Name")
                            (target as NotifyMeFragment).items.add(item)

                        }

                        // The screen shows six options
                        val fragment = target as NotifyMeFragment
                        // Example: with three stored items, views 0 to 2 show their names, and
                        // views 3 to 5 get null text and INVISIBLE, which keeps their layout
                        // space.
                        val options = arrayOf(fragment.optionView0, fragment.optionView1, fragment.optionView2, fragment.optionView3, fragment.optionView4, fragment.optionView5)
                        for (index in options.indices) {
                            options[index].text = fragment.items.getOrNull(index)?.name
                            options[index].visibility = if (index < fragment.items.size) View.VISIBLE else View.INVISIBLE
                        }

                    }

                }

            }

            26 -> {

                val out = System.out
                // Dismissed before parsing, as in kind 27. This branch reads OutName instead of
                // Name and fills four views instead of six.
                dismissProgressDialog()
                if (JsonResponseUtil.logAndGetBoolean(obj, StringBuilder("#@ Response of Master Reson : "), out, "Status")) {

                    val resObject = obj.getJSONObject("Response")


                    val items = resObject.getJSONArray("OutMaster")
                    // Indices 0 to 3 are read below; an option with no entry is hidden.
                    if (items.length() != 0) {
                        for (i in 0 until items.length()) {
                            val itemJson = items.getJSONObject(i)
                            val item = ReasonItem()
                            item.id = itemJson.getInt("Id")
                            item.name = itemJson.getString("OutName")
                            (target as OutReasonFragment).reasonOptions.add(item)

                        }

                        // The screen shows four options
                        val fragment = target as OutReasonFragment
                        val options = arrayOf(fragment.option1Text, fragment.option2Text, fragment.option3Text, fragment.option4Text)
                        for (index in options.indices) {
                            // getOrNull returns null past the end of reasonOptions, and that view
                            // is blanked and hidden. For example, two reasons leave options 3 and
                            // 4 empty.
                            val reason = fragment.reasonOptions.getOrNull(index) as ReasonItem?
                            options[index].text = if (reason == null) "" else AppUtils.translate(fragment.context, reason.name)
                            options[index].visibility = if (reason == null) View.INVISIBLE else View.VISIBLE
                        }

                    }

                }

            }
            // Language labels for the profile settings screen. A true Status with a non-empty
            // array stores the labels, an empty array triggers a translation fetch, and the
            // progress indicator closes at the end of either path.
            19 -> {
                val out = System.out
                out.println("#@ Language API Response :$obj")

                if (obj != null) {
                    val status = obj.getBoolean("Status")
                    obj.getInt("Code")
                    obj.getString("Message")


                    if (status) {

                        //json array
                        val jsonArray = obj.getJSONArray("Response")





                        // A non-empty array replaces languageList with new LanguageLabel entries
                        // and writes them through settingsCache. The else branch clears stored
                        // labels and requests translations through CallbackHandler(17) using the
                        // screen's queueCallback.
                        if (jsonArray.length() > 0) {

                            (target as ProfileSettingActivity).languageList = ArrayList<LanguageLabel>()

                            for (i in 0 until jsonArray.length()) {
                                // A malformed entry is logged and skipped, so the remaining
                                // entries are still added.
                                try {
                                    val Id = jsonArray.getJSONObject(i).getString("Id")
                                    val LangId = jsonArray.getJSONObject(i).getString("LangId")
                                    val LabelName = jsonArray.getJSONObject(i).getString("LabelName")
                                    val LabelId = jsonArray.getJSONObject(i).getString("LabelId")


                                    (target as ProfileSettingActivity).languageList?.add(LanguageLabel(LangId, Id, LabelName, LabelId))

                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }


                            (target as ProfileSettingActivity).settingsCache.database = ((target as ProfileSettingActivity).settingsCache.openHelper as DatabaseOpenHelper).writableDatabase
                            (target as ProfileSettingActivity).settingsCache.insertAll((target as ProfileSettingActivity).languageList)

                            if ((target as ProfileSettingActivity).settingsCache.database != null) {
                                ((target as ProfileSettingActivity).settingsCache.database as SQLiteDatabase).close()
                            }

                        } else {
                            // Any exception from clearing or starting the request is printed and
                            // dropped, and setLabels still runs afterwards.
                            try {

                                // An empty label list clears the stored labels and requests the
                                // translations for AppConstants.languageId instead.
                                DatabaseHelper.clearAll((target as ProfileSettingActivity))

                                out.println("#@ Language Transletion URL : 3https://api.linewise.example/common/GetLangTranslation?LangId=1")



                                CallbackHandler(17).fetchUrl(

                                    (target as ProfileSettingActivity),
                                    (target as ProfileSettingActivity).queueCallback,
                                    "https://api.linewise.example/common/GetLangTranslation?LangId=" + AppConstants.languageId

                                )

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        (target as ProfileSettingActivity).setLabels()

                    }
                }
                // Reached after every response that parses without throwing, including a false
                // Status.
                dismissProgressDialog()

            }

            else -> {


                val out = System.out
                // Same version check for the appointments screen. Here the high-priority dialog
                // can also be cancelled, the labels use appContext, and Cancel gets
                // CancelClickListener(4) instead of 0.
                if (JsonResponseUtil.logAndGetBoolean(obj, StringBuilder("#@ Response of Check version API : "), out, "Status")) {

                    val resObject = obj.getJSONObject("Response")

                    val versionNo = resObject.getString("VersionNo")
                    val priority = resObject.getString("Priority")

                    val appointmentsFragment = target as AppointmentsFragment

                    if (versionNo == appointmentsFragment.getString(R.string.app_version)) {

                        out.println("#@ Response of Check version API : No need for update")

                    } else {
                        if (priority.lowercase().equals("high", true)) {


                            AlertBuilder(appointmentsFragment.context).apply {
                                (params as AlertParams).title = AppUtils.getLabel(351, appointmentsFragment.appContext, "This software requires an update")
                                (params as AlertParams).message = AppUtils.getLabel(352, appointmentsFragment.appContext, "An update is available for Linewise. Agree to update?")

                                (params as AlertParams).cancelable = true

                                setPositiveButton(AppUtils.getLabel(166, appointmentsFragment.appContext, "Update"), VersionUpdateListener(this@QueueResponseHandler, 0))

                            }.create().show()


                        } else if (priority.lowercase().equals("medium", true)) {



                            AlertBuilder(appointmentsFragment.context).apply {
                                (params as AlertParams).title = AppUtils.getLabel(351, appointmentsFragment.appContext, "This software requires an update")
                                (params as AlertParams).message = AppUtils.getLabel(352, appointmentsFragment.appContext, "An update is available for Linewise. Agree to update?")

                                (params as AlertParams).cancelable = true

                                setPositiveButton(AppUtils.getLabel(166, appointmentsFragment.appContext, "Update"), VersionUpdateListener(this@QueueResponseHandler, 1))

                                setNegativeButton(AppUtils.getLabel(41, appointmentsFragment.appContext, "Cancel"), CancelClickListener(4))
                            }.create().show()


                        }





                        out.println("Its working on HomeFragment page")

                    }

                }

                // Closes the indicator half a second after any parsed response, as in kind 15, but
                // with DismissProgressRunnable(5).
                Handler().postDelayed(DismissProgressRunnable(5), 500)

            }


        }
    }

    /**
     * Failure path for the API callbacks. Kinds 21, 27 and 26 close the progress indicator. Kinds
     * 15 and 19, and any kind not listed, leave it showing.
     */
    override fun onMasterResponseFail(error: String) {

        when (kind) {
            21 -> {
                dismissProgressDialog()
            }

            15 -> {

            }

            27 -> {
                println("#@ Response of Master Reson Fail : $error")

                dismissProgressDialog()
            }

            26 -> {
                println("#@ Response of Master Reson Fail : $error")
                dismissProgressDialog()
            }
            19 -> {

            }

        }
    }

    /**
     * Turns a Volley error into a single message and forwards it to onMasterResponseFail on
     * target, which must itself be an ApiCallback. The cases are checked in order: no connection,
     * then a response body, then fixed generic text.
     */
    override fun onErrorResponse(error: VolleyError) {
        if (error is NoConnectionError) {
            (target as ApiCallback).onMasterResponseFail("Network Connectivity Problem")
        } else if (error.networkResponse != null && error.networkResponse.data != null) {
            var message = ""
            // The body bytes are decoded as UTF-8. The wrapping VolleyError only carries that text
            // as its message.
            val responseError = VolleyError(String(error.networkResponse.data))

            try {
                // Example: the body {"error":"Invalid token"} yields Invalid token. A body that is
                // not JSON, or that has no error key, falls back to the raw body text.
                val jsonObject = JSONObject(responseError.message.toString())
                if (jsonObject.has("error")) {
                    message = jsonObject.getString("error")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            if (message.isEmpty()) message = responseError.message as String

            (target as ApiCallback?)?.onMasterResponseFail(message)
        } else {

            (target as ApiCallback).onMasterResponseFail("Something went wrong. Please try again later")


        }

    }


    /**
     * Resumes a suspended coroutine from a finished Task. An exception resumes it with that
     * failure, a cancelled task cancels the continuation, and otherwise the task's result resumes
     * it. The exception check comes first, so a cancelled task that has an exception is reported
     * as a failure.
     */
    override fun onComplete(task: Task<*>) {
        val exception = task.getException()
        @Suppress("UNCHECKED_CAST")
        if (exception == null) {
            if ((task as TaskImpl<*>).canceled) {
                (target as AwaitContinuation<Any?>).cancel(null)
            } else {
                (target as AwaitContinuation<Any?>).resumeWith(Result.success(task.getResult()))
            }
        } else {
            (target as AwaitContinuation<Any?>).resumeWith(Result.failure(exception))
        }

    }

    /**
     * Ignores the finished task and runs the stored Callable. Its return value becomes the result
     * of this continuation.
     */
    override fun then(task: Task<*>): Any? {
        return (target as Callable<*>).call()
    }

    /**
     * Forwards all five arguments unchanged to the UploadDispatcher held in target.
     */
    override fun onRequestError(
        requestId: String,
        code: Int,
        throwable: IOException?,
        postBody: ByteArray?,
        cachedResponse: MutableMap<String, MutableList<String>>?
    ) {
        (target as UploadDispatcher).handleResponse(requestId, code, throwable, postBody, cachedResponse)
    }

    /**
     * An empty batch of detections is dropped. A non-empty batch is posted through the camera
     * view, so DeferredRunnable(12) runs on the UI thread with this handler and the detections.
     */
    override fun receiveDetections(result: DetectionResult) {
        val data = result.items as SparseArray<*>

        val vibrator = (target as qrcode_screen_Activity).getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

        if (data.size() != 0) {
            // Handle the detected codes on the UI thread
            val runnable = DeferredRunnable(12, this, data)
            (target as qrcode_screen_Activity).cameraView.post(runnable)
        }
    }

    /**
     * place.latLng!! throws if the place was fetched without its location field. The place name
     * and coordinates are then stored as app-wide strings before the search screen closes.
     */
    override fun onPlaceSelected(place: Place) {
        val latLng: LatLng = place.latLng!!

        val out = System.out
        out.println("#@ LatLog of Selected plase : lat :${latLng.latitude} long : ${latLng.longitude}")

        AppConstants.searchArea = place.name
        AppConstants.latitude = latLng.latitude.toString()
        AppConstants.longitude = latLng.longitude.toString()

        val searchLocationActivity = target as SearchLocationActivity

        searchLocationActivity.finish()
        searchLocationActivity.overridePendingTransition(0, 0)


    }
    override fun onError(p0: Status) {

    }

    /**
     * Hides the host activity's bottom navigation while content moves down. Any upward move shows
     * it again, and so does an unchanged scrollY, which falls into the else branch.
     */
    override fun onScrollChanged(
        v: NestedScrollView,
        scrollY: Int,
        oldScrollY: Int
    ) {
        val fragment = target as WeeklyScheduleFragment

        if (scrollY > oldScrollY) {
            (fragment.activity as SearchResultDetailsScreenActivity).bottomNavigation.visibility = View.INVISIBLE
        } else {
            (fragment.activity as SearchResultDetailsScreenActivity).bottomNavigation.visibility = View.VISIBLE
        }
    }
    /**
     * Process-wide state: the progress dialog that callbacks close, the singleton with its request
     * queue, and the context it was created with.
     */
    companion object {
        @JvmField
        var instance: QueueResponseHandler? = null
        @JvmField
        var appContext: Context? = null
        /**
         * Not assigned in this class. dismissProgressDialog closes the dialog but keeps the
         * reference.
         */
        @JvmField
        var progressDialog: Dialog? = null

        @JvmStatic
        fun dismissProgressDialog() {
            // Does nothing when no dialog is set or it is already hidden, so several callbacks may
            // call this for the same request.
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        }

        /**
         * Synchronized, so two threads cannot both see null and build two queues. Only the first
         * caller's context is kept, and its application context backs the Volley queue. Later
         * calls ignore their argument.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): QueueResponseHandler {
            if (instance == null) {
                instance = QueueResponseHandler(0)
                appContext = context
                if ((instance as QueueResponseHandler).target == null)
                    (instance as QueueResponseHandler).target =
                        Volley.newRequestQueue(context.applicationContext)
                (instance as QueueResponseHandler).target = (instance as QueueResponseHandler).target as RequestQueue

            }
            return instance!!
        }

        @JvmStatic
        fun runOnActivity(context: Activity?) {
            // The null assertion throws for a null activity. Otherwise ActivityTask(context, 18)
            // is queued on, or run directly on, that activity's UI thread.
            context!!.runOnUiThread(ActivityTask(context, 18))
        }

        // Other names the callers use for showing and hiding the same dialog.
        @JvmStatic
        fun showProgress(context: Activity) = runOnActivity(context)

        @JvmStatic
        fun showLoader(context: Activity) = runOnActivity(context)

        @JvmStatic
        fun dismissProgress() = dismissProgressDialog()

        @JvmStatic
        fun hideProgress() = dismissProgressDialog()

        @JvmStatic
        fun hideLoader() = dismissProgressDialog()

        // The string is '1' followed by one source code per consent type
        @JvmStatic
        fun fromConsentString(consentStatus: String): QueueResponseHandler {
            val enumMap: EnumMap<ConsentType, ConsentSource> = EnumMap<ConsentType, ConsentSource>(
                ConsentType::class.java
            )

            // The string must be longer than the number of consent types and start with '1'.
            // Otherwise an empty map is returned. Example with three types: "1abc" assigns the
            // sources whose codes are a, b and c in declaration order, an unknown code gives
            // UNSET, and extra trailing characters are ignored.
            if (consentStatus.length > ConsentType.values().size && consentStatus[0] == '1') {
                var index = 1
                for (purpose in ConsentType.values()) {
                    val status = consentStatus[index++]
                    var consentStatus: ConsentSource = ConsentSource.UNSET
                    for (cs in ConsentSource.values()) {
                        if (cs.code == status) {
                            consentStatus = cs
                            break
                        }
                    }
                    enumMap[purpose] = consentStatus
                }
                // toString of kind 4 writes this same layout, so a map built here turns back into
                // the same leading '1' and one code per type.
                return QueueResponseHandler(enumMap)
            }

            return QueueResponseHandler()
        }
    }
    private fun ignoreMessageQ(p0: String?) {
    }

    private fun ignoreMessageR(p0: String?) {
    }

    private fun ignoreMessageS(p0: String?) {
    }
    /**
     * Moves a child that the behaviour allows to be swiped fully off screen by its own width and
     * makes it transparent, returning true. Otherwise it returns false and leaves the child alone.
     */
    override fun swipeDismissView(child: View): Boolean {
        if ((target as SwipeDismissBehavior<*>).canSwipeDismissView(child)) {
            val isRtl = child.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // swipeDirection is package-private in SwipeDismissBehavior and has no getter.
            val swipeDirection = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(target)
            // direction is -1, toward the left, for start-to-end swipes in RTL or end-to-start
            // swipes in LTR. Example: a width of 300 gives an offset of -300 or +300.
            val direction: Int = if ((swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
                ||
                (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)
            ) -1 else 1
            val width = child.width
            val translationXStart: Int = width * direction
            // offsetLeftAndRight shifts the view's layout bounds instead of setting translationX.
            child.offsetLeftAndRight(translationXStart)
            child.alpha = 0.0F
            return true
        }
        return false
    }


    /**
     * Reports the notification permission result with toasts on the HomeActivity in target. A
     * denial shows two messages, the second pointing the user to settings.
     */
    override fun onActivityResult(result: Boolean) {

        when (result) {
            true -> {
                AppUtils.showToast(2, target as HomeActivity, "Notification Permission Granted")
            }

            else -> {
                AppUtils.showToast(1, target as HomeActivity, "Notification Permission Denied")
                AppUtils.showToast(1, target as HomeActivity, "Please enable notifications from settings to receive updates")
            }
        }
    }
    /**
     * Kind 9 passes success on as a cancel to the CancelListener in target. Any other kind points
     * the OTP screen's SMS receiver at its languageHandler, then registers that receiver on the
     * application context for the SMS retriever broadcast.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            9 -> {
                (target as CancelListener).onCanceled()
            }
            else -> {
                val enterOTPActivity = target as EnterOTPActivity
                enterOTPActivity.smsReceiver.otpCallback = enterOTPActivity.languageHandler

                val intentFilter = IntentFilter()
                intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                try {
                    // Any registration failure is caught and ignored, and the screen continues
                    // without that receiver.
                    enterOTPActivity.applicationContext.registerReceiver(enterOTPActivity.smsReceiver, intentFilter)
                } catch (e: Exception) {

                }
            }
        }
    }
    /**
     * Only kind 4 turns its consent map into text. All other kinds use the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            4 -> {
                val directJson = StringBuilder("1")
                @Suppress("UNCHECKED_CAST")
                val enumMap: EnumMap<ConsentType, ConsentSource> = target as EnumMap<ConsentType, ConsentSource>
                for (type in ConsentType.values()) {
                    // A type with no entry writes the UNSET code, so the string always has one
                    // character per consent type after the leading '1'.
                    val consentStatus = enumMap[type] ?: ConsentSource.UNSET
                    directJson.append(consentStatus.code)
                }
                directJson.toString()
            }
            else -> super.toString()

        }
    }
    /**
     * Maps a numeric status to a source: 30 gives INITIALIZATION, 0 or -20 gives API, -10 gives
     * MANIFEST, -30 gives TCF, and anything else, such as 5, gives UNSET. Target must be a consent
     * EnumMap, as set by the kind 4 constructors.
     */
    fun setConsentFromCode(type: ConsentType, status: Int) {
        var cs = ConsentSource.UNSET

        when (status) {
            30 -> cs = ConsentSource.INITIALIZATION
            -20, 0 -> cs = ConsentSource.API
            -10 -> cs = ConsentSource.MANIFEST
            -30 -> cs = ConsentSource.TCF
        }

        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<ConsentType, ConsentSource>)[type] = cs
    }
    fun setConsentStatus(type: ConsentType, source: ConsentSource) {
        @Suppress("UNCHECKED_CAST")
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }


    /**
     * Builds an empty EnumMap for a generic type held in target, such as EnumMap<Color, String>. A
     * type with no type arguments, or whose key argument is not a plain class, throws
     * JsonIOException.
     */
    override fun createEnumMap(): Any {
        val type = (target as Type)
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }

        val typeArguments = type.actualTypeArguments
        val elementType = typeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }
        // The key type is erased at runtime; the map is built for the actual enum class
        @Suppress("UNCHECKED_CAST")
        val enumClass = elementType as Class<Nothing>
        return EnumMap<Nothing, Any?>(enumClass)
    }

    /**
     * Copies each field of the ConsentConfigBuilder in target into a new ConsentConfig. Each cast
     * throws if its field is null or of another type, so every field must be set before this call.
     */
    override fun buildConsentConfig(): Any {

        val bundleBuilder: ConsentConfigBuilder = (target as ConsentConfigBuilder)

        val adStorage = bundleBuilder.adStorage as ConsentSetting


        val source = bundleBuilder.source as ConsentEndpoint
        val destination = bundleBuilder.destination as ConsentEndpoint
        val analyticsStorage = bundleBuilder.analyticsStorage as ConsentSetting

        val functionality = bundleBuilder.functionality as ConsentSetting
        val personalization = bundleBuilder.personalization as ConsentSetting


        val eventScoped = (bundleBuilder.eventScoped as EventScope)

        return ConsentConfig(

            adStorage,
            analyticsStorage,
            functionality,
            personalization,
            source,
            destination,
            eventScoped

        )

    }

    /**
     * Sends the marker options to the map delegate as transaction 11, then reads the returned
     * binder. A RemoteException from the call is rethrown as RemoteCallException.
     */
    fun addMarker(options: MarkerSettings) {
        try {
            val delegate = target as MapDelegate
            val parcel = delegate.obtainParcel()
            ParcelHelper.writeParcelable(parcel, options)
            // Binder transaction 11; the reply carries a marker delegate binder
            val reply = delegate.transactForReply(parcel, 11)
            val binder = reply.readStrongBinder()
            if (binder != null) {
                binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate")
            }
            // The reply parcel is recycled once the binder has been read.
            reply.recycle()
        } catch (e: RemoteException) {
            throw RemoteCallException(e)
        }
    }

    /**
     * Writes the camera update's wrapper binder, the duration and a null callback. Transaction 7
     * is sent one-way, so this returns without waiting for a reply.
     */
    fun animateCamera(update: CameraMove) {
        try {
            val delegate = target as MapDelegate
            val wrapper = update.wrapper as ObjectWrapper
            val parcel = delegate.obtainParcel()
            ParcelHelper.writeBinder(parcel, wrapper)
            // Duration in milliseconds, followed by an empty callback
            parcel.writeInt(1000)
            ParcelHelper.writeBinder(parcel, null)
            delegate.transactOneway(parcel, 7)
        } catch (e: RemoteException) {
            throw RemoteCallException(e)
        }
    }

}
