/*
 * Routes many unrelated callbacks through one class: `kind`, fixed by the constructor, picks the
 * role, and `target` holds the object that role acts on. Most methods cast `target` to the type
 * their role expects, so a method called on an instance of another kind fails with a
 * ClassCastException. Roles include big-endian byte reading from a ByteBuffer, ContentInfo access,
 * analytics-to-breadcrumb forwarding, screen-specific JSON API handling, QR deep links, settings
 * fetching and caching, and primitive-array boxing. For a request, onStart runs before fetchUrl
 * queues it, and handleJsonResponse runs on the listener when the response arrives.
 */
package app.callbacks

import android.app.Service
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import api.ApiResponseListener
import app.appointment.AppointmentsFragment
import app.appointment.MasterReasonFragment
import app.appointment.NotificationsFragment
import app.appointment.QrScannerFragment
import app.appointment.SearchFragment
import app.appointment.pager.SlotAdapter
import app.bottomsheet.EdgeToEdgeCallback
import app.bottomsheet.SheetDialog
import config.AppConstants
import app.core.ContentInfoAccess
import app.core.InsetsListener
import app.core.WindowInsetsWrapper
import app.crash.analytics.AnalyticsEventHandler
import app.crash.breadcrumbs.BreadcrumbHook
import app.crash.parse.SettingsParser
import app.crash.settings.SettingsController
import app.crash.settings.model.SettingsRequest
import app.fetch.Fetcher
import app.fetch.UriFetcher
import app.handlers.CallbackDispatcher
import app.handlers.errors.ErrorCallback
import app.imageheader.ByteReader
import app.imageheader.EndOfDataException
import factory.ContextHolder
import app.inject.ValueProvider
import app.links.DynamicLinkResult
import app.loader.DataLoader
import app.loader.FetcherFactory
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.ResourceDataLoader
import app.loader.UriDataLoader
import app.measurement.SessionManager
import app.measurement.SessionState
import runnables.DismissProgressRunnable
import app.measurement.listener.MeasurementEventListener
import app.misc.CallableTask
import app.misc.DateLabelUtils
import app.misc.FileUtils
import app.misc.LanguageItem
import app.misc.SettingsClient
import app.misc.WrappedHolder
import models.NotificationItem as AppointmentItem2
import models.LocationItem
import models.NotiItem
import model.SlotItem
import models.VendorItem
import com.android.volley.toolbox.Volley
import app.queue.handlers.JsonApiRequest
import app.queue.handlers.QueueResponseHandler
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.DefaultRetryPolicy
import app.tasks.PendingResult
import app.tasks.TaskCompletionSource
import app.tasks.ResultContinuation
import app.tasks.SuccessCallback
import app.taskutil.TaskUtils
import app.text.TextViewHelper
import app.util.JsonResponseUtil
import app.viewsupport.ViewCallback
import app.workdata.WorkData
import app.workmodel.WorkModelDao
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.m0_2
import com.queue.user.R
import com.queue.user.activityes.AppointmentDetailsActivity
import com.queue.user.activityes.HomeActivity
import com.queue.user.activityes.JoinQueueActivity
import com.queue.user.activityes.SearchLocationActivity
import com.queue.user.activityes.SearchResultDetailsScreenActivity
import com.queue.user.activityes.WelcomeActivity1
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance serves only the interfaces that match its kind. Methods with a `when (kind)`
 * choose their behaviour from it. The others assume `target` already has the type they need, such
 * as ByteBuffer for the reader methods or ContentInfo for getClip, getFlags and getSource.
 */
class CallbackHandler : ValueProvider, ContentInfoAccess, AnalyticsEventHandler, BreadcrumbHook, ResultContinuation,
    ApiResponseListener, InsetsListener, WorkModelDao, SuccessCallback, ViewCallback, LoaderFactory, FetcherFactory,
    ByteReader, SwipeRefreshLayout.OnRefreshListener {
    // Selects which of the implemented callbacks this instance serves.
    @JvmField
    val kind: Int

    /**
     * Its type depends on the constructor and changes later in two places:
     * registerAnalyticsReceiver stores a WrappedHolder, and fetchUrl overwrites it with a
     * PreferenceStore. It is null after the kind-only constructor until one of those runs.
     */
    @JvmField
    var target: Any? = null

    /**
     * This form is used as CallbackHandler(17) to send requests. It needs no target because
     * fetchUrl sets one itself.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = null
    }

    /**
     * This is the form used for screen listeners, where target is the Activity or Fragment that
     * handleJsonResponse, onStart or onRefresh cast to for the given kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        target = database
        InsertionAdapter(database, 3)
    }

    /**
     * Kind 8 keeps the database as target and builds nothing else.
     */
    constructor(database: WorkDatabase) {
        kind = 8
        target = database
    }

    /**
     * The view is wrapped, so target holds a TextViewHelper rather than the TextView itself.
     */
    constructor(view: TextView) {
        kind = 19
        target = TextViewHelper(view)
    }

    /**
     * Kind 6 enables getClip, getFlags, getSource, getContentInfo and the custom toString, all of
     * which read this ContentInfo.
     */
    constructor(info: ContentInfo) {
        kind = 6
        target = info
    }

    constructor(buffer: ByteBuffer) {
        kind = 29
        target = buffer
        // order() changes the caller's buffer object, so any other code reading the same buffer
        // also sees big-endian order. readShort does not depend on it, because it assembles bytes
        // one at a time.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor() {
        kind = 1
        // Kind 1 starts with an empty map that copyBoxedValues fills.
        target = HashMap<String, Any?>()
    }

    /**
     * target must be a Service. The two other getInstance arguments are passed as null, and the
     * state goes through SessionManager.ensureInitialized before it is returned.
     */
    fun getServiceComponent(): SessionState {
        val state = SessionManager.getInstance(target as Service, null, null).state
        SessionManager.ensureInitialized(state)
        return state
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * target stays null until registerAnalyticsReceiver sets it, so events arriving earlier are
     * dropped without a log. The breadcrumb is "$A$:" followed by eventToJson's output, for
     * example "$A$:{"name":"purchase","parameters":{"item":5}}". It is stamped with the
     * milliseconds elapsed since the controller's startTime and handed to the report writer's
     * backgroundWorker as a CallableTask. A JSONException, such as one from a NaN parameter, only
     * logs a warning.
     */
    override fun recordBreadcrumb(bundle: Bundle, name: String) {
        val holder = target as WrappedHolder?
        if (holder != null) {
            try {
                val breadcrumb = "\$A\$:" + eventToJson(bundle, name)
                val controller = holder.wrapped
                val elapsed = System.currentTimeMillis() - controller.startTime
                val writer = controller.reportWriter
                val task = CallableTask(writer, elapsed, breadcrumb)
                writer.backgroundWorker.submit(task)
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Reads a big-endian unsigned 16-bit value. The first byte read becomes the high byte because
     * Kotlin evaluates the left operand first: bytes 0x12 then 0x34 give 0x1234 = 4660, and the
     * range is 0 to 65535. If only one byte remains, that byte is consumed before
     * EndOfDataException is thrown.
     */
    override fun readShort(): Int =
        (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()

    override fun getFlags(): Int = (target as ContentInfo).flags

    override fun getContentInfo(): ContentInfo = target as ContentInfo

    /**
     * The skip is clamped to the bytes left: with 10 remaining and count 25, the position advances
     * by 10 and 10 is returned. With 0 remaining, nothing moves and 0 is returned. The clamped
     * value always fits an Int because remaining() is an Int.
     */
    override fun skipBytes(count: Long): Long {
        val buffer = target as ByteBuffer
        val skipped = buffer.remaining().toLong().coerceAtMost(count).toInt()
        buffer.position(buffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Kinds 12 to 15 ignore the failure. Only kind 20 logs the message and dismisses the progress
     * dialog. Other kinds match no branch, so nothing happens.
     */
    override fun onMasterResponseFail(message: String) {
        when (kind) {
            12 -> {}
            13 -> {}
            14 -> {}
            15 -> {}
            20 -> {
                println("#@ Response of master Reson Fail : $message")
                QueueResponseHandler.dismissProgressDialog()
            }
        }
    }

    /**
     * target must be a ContextHolder whose context is a Context. A null package name becomes a
     * NullPointerException carrying the injection-style message instead of returning null.
     */
    override fun get(): Any {
        val packageName = ((target as ContextHolder).context as Context).getPackageName()
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * Kind 27 asks the registry for a Uri-to-InputStream loader and wraps it with the Resources
     * held in target. Every other kind wraps this handler itself, and createFetcher then casts
     * target to ContentResolver.
     */
    override fun createLoader(registry: LoaderRegistry): DataLoader {
        when (kind) {
            27 -> {
                val uriLoader = registry.build(Uri::class.java, InputStream::class.java)
                return ResourceDataLoader(target as Resources, uriLoader)
            }
            else -> return UriDataLoader(this)
        }
    }

    /**
     * Every fetcher is built with mode 1, the given uri and the ContentResolver from target.
     */
    override fun createFetcher(uri: Uri): Fetcher {
        return UriFetcher(1, uri, target as ContentResolver)
    }

    override fun getSource(): Int = (target as ContentInfo).getSource()

    /**
     * fetchUrl calls this before queueing the request. Every kind not listed, including ones never
     * meant for requests, falls to the else branch and is treated as the search screen, so its
     * target must be a SearchFragment. Kind 15 shows no progress through QueueResponseHandler. It
     * reveals the welcome layout and adjusts the window instead.
     */
    override fun onStart() {
        when (kind) {
            12 -> {
                println("#@ Person With Me API start  :")
                QueueResponseHandler.runOnActivity(target as AppointmentDetailsActivity)
                return
            }
            13 -> {
                val joinActivity = target as JoinQueueActivity
                // The day selection is reset before the request goes out. handleJsonResponse
                // resets it again when the response is parsed.
                joinActivity.selectedDayIndex = -1
                println("#@ Service Queue Details start  :")
                QueueResponseHandler.runOnActivity(joinActivity)
                return
            }
            14 -> {
                println("#@ Recent Search API start  :")
                QueueResponseHandler.runOnActivity(target as SearchLocationActivity)
                return
            }
            15 -> {
                println("#@ Language API start  :")
                val welcome = target as WelcomeActivity1
                welcome.rootLayout.visibility = View.VISIBLE
                welcome.getWindow().getDecorView().setSystemUiVisibility(1280)
                val window = welcome.getWindow()
                val attributes = window.getAttributes()
                // This mask clears only bit 0x04000000 of the window flags and keeps every other
                // bit.
                attributes.flags = attributes.flags and 0xfbffffff.toInt()
                window.setAttributes(attributes)
                welcome.getWindow().setStatusBarColor(0)
                return
            }
            20 -> {
                println("#@ Master reson Api resone  :")
                QueueResponseHandler.runOnActivity((target as MasterReasonFragment).getActivity())
                return
            }
            22 -> {
                println("#@ Get notification  API start  :")
                QueueResponseHandler.runOnActivity((target as NotificationsFragment).getActivity())
                return
            }
            else -> {
                println("#@ Search API start  :")
                QueueResponseHandler.runOnActivity((target as SearchFragment).getActivity())
                return
            }
        }
    }

    /**
     * Masking with 255 turns the signed byte into its unsigned value: byte 0xFF, read as -1,
     * returns 255, so the range is 0 to 255. When nothing remains, EndOfDataException is thrown
     * and the position does not change.
     */
    override fun readUnsignedByte(): Short {
        val buffer = target as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfDataException()
        }
        return buffer.get().toInt().and(255).toShort()
    }

    /**
     * The previous callback is removed before its replacement is built, so repeated inset passes
     * don't leave stale callbacks in the behavior. addBottomSheetCallback keeps a single copy. The
     * insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val dialog = target as SheetDialog
        // On the first inset pass edgeToEdgeCallback is null, so nothing is removed.
        val previous = dialog.edgeToEdgeCallback
        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous)
        }
        dialog.edgeToEdgeCallback = EdgeToEdgeCallback(dialog.container, insets)
        // The new callback is applied to the window with the current insets before it is
        // registered with the behavior.
        dialog.edgeToEdgeCallback!!.applyToWindow(dialog.getWindow())
        val behavior = dialog.behavior
        val callback = dialog.edgeToEdgeCallback
        behavior.addBottomSheetCallback(callback!!)
        return insets
    }

    /**
     * Replacing target here is what lets recordBreadcrumb forward events. Level 3 is Log.DEBUG, so
     * the confirmation is logged only when debug logging is enabled for the tag.
     */
    override fun registerAnalyticsReceiver(holder: WrappedHolder) {
        target = holder
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * The progress dialog is dismissed regardless of Status for kinds 12, 14, 22 and the search
     * branch. Kinds 13 and 20 dismiss it before parsing.
     */
    override fun handleJsonResponse(json: JSONObject) {
        when (kind) {
            12 -> {
                val out = System.out
                // Only when printAndCheck returns true does this kind go to HomeActivity. Passing
                // 0, 0 to overridePendingTransition suppresses the transition animation.
                if (JsonResponseUtil.printAndCheck(json, StringBuilder("#@ Response Queue Details Search : "), out, "Status")) {
                    val details = target as AppointmentDetailsActivity
                    details.startActivity(Intent(details.activity, HomeActivity::class.java))
                    details.overridePendingTransition(0, 0)
                }
                QueueResponseHandler.dismissProgressDialog()
                return
            }
            13 -> {
                val out = System.out
                // The dialog is dismissed before parsing. A JSONException thrown later in this
                // branch therefore leaves no dialog on screen.
                QueueResponseHandler.dismissProgressDialog()
                if (JsonResponseUtil.printAndCheck(json, StringBuilder("#@ Response of Queue service details : "), out, "Status")) {
                    val joinActivity = target as JoinQueueActivity
                    // joinEnabled starts false for each response. Only the slot loop below can set
                    // it back to true.
                    joinActivity.joinEnabled = false
                    val result = json.getJSONObject("Response")
                    // The list is emptied so that each response replaces the previous slots
                    // instead of adding to them.
                    if (!joinActivity.serviceList.isEmpty()) {
                        joinActivity.serviceList.clear()
                    }
                    joinActivity.selectedDayIndex = -1
                    // A serviceId of 0 hides the notify container, and the average time is not
                    // shown.
                    if (joinActivity.serviceId != 0) {
                        joinActivity.notifyContainer.setVisibility(View.VISIBLE)
                        joinActivity.statusLabel.setText(result.getString("AvgTime"))
                    } else {
                        joinActivity.notifyContainer.setVisibility(View.GONE)
                    }
                    // For a JSON null, getString returns the text "null", which is why the
                    // comparison is against that string. In that case the label is left empty.
                    if (result.getString("ExpectedAt") == "null") {
                        joinActivity.timeLabel.setText("")
                    } else {
                        joinActivity.timeLabel.setText(result.getString("ExpectedAt"))
                    }
                    // ExpNo "0" shows the " -" placeholder and clears the vendor name label. Any
                    // other value shows the number and the ordinal text DateLabelUtils builds from
                    // it.
                    if (result.getString("ExpNo") == "0") {
                        joinActivity.infoLabel.setText(" -")
                        joinActivity.vendorNameLabel.setText("")
                    } else {
                        joinActivity.infoLabel.setText(result.getString("ExpNo"))
                        val expectedLabel = joinActivity.vendorNameLabel
                        expectedLabel.setText("" + DateLabelUtils.ordinalSuffix(joinActivity, result.getInt("ExpNo")))
                    }
                    out.println("Find Avg time " + result.getString("AvgTime") + "," + joinActivity.serviceId)
                    // When Slots is absent or JSON null, the loop is skipped and pendingCount
                    // keeps whatever value it held before this response.
                    if (result.has("Slots") && !result.isNull("Slots")) {
                        joinActivity.pendingCount = result.getInt("QueueType")
                        // Any exception inside the slot loop is printed and ends the loop early.
                        // Slots added before it stay in the list, and the fields after this block
                        // are still read.
                        try {
                            val slots = if (result.getJSONArray("Slots") != null) result.getJSONArray("Slots") else null
                            if (slots!!.length() != 0) {
                                for (i in 0 until slots.length()) {
                                    val slotJson = slots.getJSONObject(i)
                                    val slot = SlotItem()
                                    slot.id = slotJson.getInt("Id")
                                    // QueueId, DayId and the SlotTime parts are read but not
                                    // stored. A missing key still throws and ends the loop.
                                    slotJson.getInt("QueueId")
                                    slotJson.getInt("DayId")
                                    slot.slotTimeStr = slotJson.getString("SlotTimeStr")
                                    slot.delayExAt = slotJson.getString("DelayExAt")
                                    val slotTime = slotJson.getJSONObject("SlotTime")
                                    slotTime.getString("Hours")
                                    slotTime.getString("Minutes")
                                    slot.booked = slotJson.getBoolean("IsBook")
                                    // Join becomes possible if at least one slot is free, or if
                                    // any slot exists when QueueType is 2. A list with every slot
                                    // booked and QueueType 1 leaves joinEnabled false.
                                    if (!slotJson.getBoolean("IsBook")) {
                                        joinActivity.joinEnabled = true
                                    }
                                    val queueType = joinActivity.pendingCount
                                    if (queueType == 2) {
                                        joinActivity.joinEnabled = true
                                    }
                                    joinActivity.serviceList.add(slot)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // These reads sit outside the try, so a missing key throws out of
                    // handleJsonResponse before the adapter and button state are updated.
                    joinActivity.dayBlocked = result.getBoolean("IsVendorClosed")
                    joinActivity.scheduleLoaded = result.getBoolean("IsHoliday")
                    joinActivity.selectedSlotIndex = result.getInt("StatusId")
                    joinActivity.pendingTitle = result.getString("DelayMsg")
                    // A new adapter is built on every response, taking the current list and the
                    // closed flag.
                    val adapter = SlotAdapter(joinActivity.serviceList, joinActivity.self, joinActivity.serviceCallback, joinActivity.dayBlocked)
                    joinActivity.slotListAdapter = adapter
                    joinActivity.timeGrid.setAdapter(adapter)
                    println("#@ slot list size 2 : " + joinActivity.serviceList.size)
                    // The checks run in order and the first match wins. For example, with
                    // dayBlocked false, serviceId 5, no holiday, QueueType 1 and every slot
                    // booked, joinEnabled is false, so the "Pick another date" branch disables the
                    // button. With QueueType 2 and an empty slot list, both QueueType 1 checks
                    // fail, so the final branch enables the button and shows an empty grid.
                    if (joinActivity.dayBlocked) {
                        // While the vendor is closed, a StatusId of 11 still enables joining. Any
                        // other status shows the closed message and hides the grid.
                        if (joinActivity.selectedSlotIndex == 11) {
                            joinActivity.joinButton.setClickable(true)
                            joinActivity.joinButton.setEnabled(true)
                            joinActivity.slotLabel.setText(DateLabelUtils.lookupLabel(105, joinActivity.self, "Pick a slot"))
                            joinActivity.slotLabel.setTextColor(-16777216)
                            joinActivity.timeGrid.setVisibility(View.VISIBLE)
                            joinActivity.joinButtonLabel.setBackground(joinActivity.getResources().getDrawable(R.drawable.join_button_enabled))
                        } else {
                            joinActivity.joinButton.setClickable(false)
                            joinActivity.joinButton.setEnabled(false)
                            joinActivity.slotLabel.setText(DateLabelUtils.lookupLabel(202, joinActivity.self, "Queue closed. Pick another date"))
                            joinActivity.slotLabel.setTextColor(-65536)
                            joinActivity.timeGrid.setVisibility(View.GONE)
                            joinActivity.joinButtonLabel.setBackground(joinActivity.getResources().getDrawable(R.drawable.join_button_disabled))
                        }
                    } else if (joinActivity.serviceId == 0) {
                        // With no service chosen, the button stays enabled but the grid is hidden
                        // until a service is picked.
                        joinActivity.joinButton.setClickable(true)
                        joinActivity.joinButton.setEnabled(true)
                        joinActivity.timeGrid.setVisibility(View.GONE)
                        joinActivity.slotLabel.setText(DateLabelUtils.lookupLabel(203, joinActivity.self, "Pick a service to see available slots"))
                        joinActivity.slotLabel.setTextColor(-65536)
                        joinActivity.joinButtonLabel.setBackground(joinActivity.getResources().getDrawable(R.drawable.join_button_enabled))
                    } else if (joinActivity.scheduleLoaded) {
                        joinActivity.joinButton.setClickable(false)
                        joinActivity.joinButton.setEnabled(false)
                        joinActivity.slotLabel.setText(DateLabelUtils.lookupLabel(204, joinActivity.self, "Sorry, its's a holiday. Pick another date"))
                        joinActivity.slotLabel.setTextColor(-65536)
                        joinActivity.timeGrid.setVisibility(View.GONE)
                        joinActivity.joinButtonLabel.setBackground(joinActivity.getResources().getDrawable(R.drawable.join_button_disabled))
                    } else if (!joinActivity.joinEnabled && joinActivity.pendingCount == 1) {
                        joinActivity.joinButton.setClickable(false)
                        joinActivity.joinButton.setEnabled(false)
                        joinActivity.slotLabel.setText(DateLabelUtils.lookupLabel(205, joinActivity.self, "Pick another date"))
                        joinActivity.slotLabel.setTextColor(-65536)
                        joinActivity.timeGrid.setVisibility(View.GONE)
                        joinActivity.joinButtonLabel.setBackground(joinActivity.getResources().getDrawable(R.drawable.join_button_disabled))
                    } else if (joinActivity.serviceList.size <= 0 && joinActivity.pendingCount == 1) {
                        joinActivity.joinButton.setClickable(false)
                        joinActivity.joinButton.setEnabled(false)
                        joinActivity.slotLabel.setText(DateLabelUtils.lookupLabel(206, joinActivity.self, "Sorry, slots  are not available. Pick another date"))
                        joinActivity.slotLabel.setTextColor(-65536)
                        joinActivity.timeGrid.setVisibility(View.GONE)
                        joinActivity.joinButtonLabel.setBackground(joinActivity.getResources().getDrawable(R.drawable.join_button_disabled))
                    } else {
                        joinActivity.joinButton.setClickable(true)
                        joinActivity.joinButton.setEnabled(true)
                        joinActivity.slotLabel.setText(DateLabelUtils.lookupLabel(105, joinActivity.self, "Pick a slot"))
                        joinActivity.slotLabel.setTextColor(-16777216)
                        joinActivity.timeGrid.setVisibility(View.VISIBLE)
                        joinActivity.joinButtonLabel.setBackground(joinActivity.getResources().getDrawable(R.drawable.join_button_enabled))
                    }
                }
                return
            }
            14 -> {
                println("#@ Response of Recent Search : $json")
                val locationActivity = target as SearchLocationActivity
                // The list is cleared before Status is checked, so a failed response leaves it
                // empty.
                locationActivity.recentSearches.clear()
                // Message is read and discarded. A missing key still throws here, before Status is
                // checked.
                json.getString("Message")
                if (json.getBoolean("Status")) {
                    val searches = json.getJSONArray("Response")
                    if (searches.length() != 0) {
                        for (i in 0 until searches.length()) {
                            val searchJson = searches.getJSONObject(i)
                            val location = LocationItem()
                            searchJson.getInt("Id")
                            searchJson.getInt("UserId")
                            searchJson.getString("SearchName")
                            location.areaName = searchJson.getString("AreaName")
                            location.latitude = searchJson.getString("Latitude")
                            location.longitude = searchJson.getString("Longitude")
                            searchJson.getString("CreatedDate")
                            searchJson.getBoolean("DeleteFlag")
                            searchJson.getString("User")
                            locationActivity.recentSearches.add(location)
                            // The adapter is notified after each added item, not once after the
                            // loop.
                            locationActivity.placesAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // The empty text is shown only for an empty array. The non-empty path does
                        // not hide it again here.
                        locationActivity.recentEmptyText.setVisibility(View.VISIBLE)
                        locationActivity.recentEmptyText.setText(DateLabelUtils.lookupLabel(170, locationActivity.self, "No recent searched areas found"))
                    }
                }
                QueueResponseHandler.dismissProgressDialog()
                return
            }
            15 -> {
                val out = System.out
                out.println("#@ Device language : " + Locale.getDefault().getDisplayLanguage())
                out.println("#@ Device language : ${Locale.getDefault().getLanguage()}")
                out.println("#@ get all available laguage data : $json")
                val welcome = target as WelcomeActivity1
                // Any database the controller holds is closed before the language data is
                // processed.
                val database = welcome.controller.database as SQLiteDatabase?
                if (database != null) {
                    database.close()
                }
                if (json.getBoolean("Status")) {
                    welcome.history = ArrayList<Any?>()
                    val languages = json.getJSONArray("Response")
                    for (i in 0 until languages.length()) {
                        val item = LanguageItem()
                        val language = languages.getJSONObject(i)
                        language.getInt("Id")
                        language.getString("LangName")
                        language.getString("LangDisplayName")
                        language.getString("LangCode")
                        welcome.history.add(item)
                        // Matching compares the device language with the lowercased LangCode: for
                        // example, device "de" and LangCode "DE" match, and languageId becomes
                        // that entry's Id. If several entries match, the last one wins.
                        // languageMatched is only ever set to true here, never cleared.
                        if (Locale.getDefault().getLanguage() == language.getString("LangCode").lowercase(Locale.getDefault())) {
                            welcome.languageMatched = true
                            AppConstants.languageId = language.getInt("Id")
                            language.getString("LangCode")
                        }
                    }
                    // With no match, a device language of "uk" maps to Id 4 and anything else to
                    // Id 1. If Status is false, languageId keeps its earlier value.
                    if (!welcome.languageMatched) {
                        if (Locale.getDefault().getLanguage() == "uk") {
                            AppConstants.languageId = 4
                            println("#@ Check Uk as ru " + Locale.getDefault().getLanguage())
                        } else {
                            AppConstants.languageId = 1
                        }
                    }
                }
                // A saved "lang_name" preference overrides the value chosen above, and -1 means
                // none has been saved. Both branches then request translations for the final
                // languageId, each through a fresh kind-17 handler that reports to
                // welcome.languageCallback.
                val savedLanguage = (PreferenceStore(welcome).data as SharedPreferences).getInt("lang_name", -1)
                val languageOut = System.out
                languageOut.println("#@ Language Langcode : $savedLanguage")
                if (savedLanguage != -1) {
                    AppConstants.languageId = savedLanguage
                    languageOut.println("#@ Language Langcode : $savedLanguage")
                    val translationUrl = "https://api.service.example/common/GetLangTranslation?LangId=" + AppConstants.languageId
                    CallbackHandler(17).fetchUrl(welcome, welcome.languageCallback, translationUrl)
                } else {
                    // Only the branch without a saved preference initialises DatabaseHelper before
                    // requesting translations.
                    DatabaseHelper.getInstance(welcome)
                    val translationUrl = "https://api.service.example/common/GetLangTranslation?LangId=" + AppConstants.languageId
                    CallbackHandler(17).fetchUrl(welcome, welcome.languageCallback, translationUrl)
                }
                languageOut.println("#@ Language name : " + Locale.getDefault().getDisplayLanguage())
                languageOut.println("#@ Language Transletion URL : https://api.service.example/common/GetLangTranslation?LangId=" + AppConstants.languageId)
                return
            }
            20 -> {
                println("#@ Response of Master Reson : $json")
                QueueResponseHandler.dismissProgressDialog()
                if (json.getBoolean("Status")) {
                    // Status false or an empty NotifyMaster array leaves the option views as they
                    // were.
                    val reasons = json.getJSONObject("Response").getJSONArray("NotifyMaster")
                    if (reasons.length() != 0) {
                        var i = 0
                        val fragment = target as MasterReasonFragment
                        while (true) {
                            val length = reasons.length()
                            if (i >= length) {
                                break
                            }
                            val reasonJson = reasons.getJSONObject(i)
                            val reason = NotiItem()
                            reason.id = reasonJson.getInt("Id")
                            reason.name = reasonJson.getString("Name")
                            // fragment.items is not cleared here, so entries are added to whatever
                            // it already holds. Only the first six of them get option views.
                            fragment.items.add(reason)
                            i++
                        }
                        // The six option views read positions 0 to 5 of fragment.items. A view
                        // with no entry there is hidden (4 is INVISIBLE), so no tap reads past
                        // the list.
                        val options = arrayOf(fragment.optionView0, fragment.optionView1, fragment.optionView2, fragment.optionView3, fragment.optionView4, fragment.optionView5)
                        for (index in options.indices) {
                            options[index].setText(fragment.items.getOrNull(index)?.name)
                            options[index].setVisibility(if (index < fragment.items.size) View.VISIBLE else View.INVISIBLE)
                        }
                        return
                    }
                }
                return
            }
            22 -> {
                val out = System.out
                if (JsonResponseUtil.printAndCheck(json, StringBuilder("#@ Response of Get notification API : "), out, "Status")) {
                    val responses = json.getJSONArray("Response")
                    out.print("#@NotificationList size " + responses.length() + " length " + responses)
                    val length = responses.length()
                    val fragment = target as NotificationsFragment
                    // isLoading is true when the page is shorter than pageSize: with pageSize 10,
                    // a page of 7 entries sets it true and a page of 10 sets it false.
                    fragment.isLoading = length < fragment.pageSize
                    if (responses.length() > 0) {
                        fragment.notificationList.setVisibility(View.VISIBLE)
                        fragment.scrollView.setVisibility(View.VISIBLE)
                        fragment.emptyLayout.setVisibility(View.GONE)
                        for (i in 0 until responses.length()) {
                            val entry = responses.getJSONObject(i)
                            val item = AppointmentItem2()
                            val notification = entry.getJSONObject("Notification")
                            notification.getInt("Id")
                            notification.getInt("NotiTo")
                            notification.getInt("NotiFrom")
                            item.statusId = notification.getInt("StatusId")
                            // A JSON null Message is stored as an empty string. The other fields
                            // are read with getString or getInt, so a missing key throws and stops
                            // parsing the page.
                            if (notification.isNull("Message")) {
                                item.message = ""
                            } else {
                                item.message = notification.getString("Message")
                            }
                            notification.getString("Title")
                            item.body = notification.getString("Body")
                            entry.getInt("VendorId")
                            item.vendorName = entry.getString("VendorName")
                            item.vendorProfile = entry.getString("VendorProfile")
                            item.notiDateTime = entry.getString("NotiDateTime")
                            item.statusName = entry.getString("StatusName")
                            entry.getString("TokenNo")
                            item.queueName = entry.getString("QueueName")
                            item.serviceName = entry.getString("ServiceName")
                            item.tokenPosition = entry.getInt("TokenPosition")
                            item.expAt = entry.getString("ExpAt")
                            item.appoAt = entry.getString("AppoAt")
                            item.queueType = entry.getInt("QueueType")
                            item.appoDate = entry.getString("AppoDate")
                            item.queueCount = entry.getInt("QueueCount")
                            item.serviceCount = entry.getInt("ServiceCount")
                            // Entries are appended, so notifications build up across pages.
                            fragment.notifications.add(item)
                        }
                    }
                    System.out.print("#@NotificationList size ${fragment.notifications.size} length ${responses.length()}")
                    val notifications = fragment.notifications
                    // Visibility depends on the accumulated list, not on this page. An empty page
                    // after earlier pages still shows the list.
                    if (notifications != null && notifications.size > 0) {
                        fragment.notificationAdapter.notifyDataSetChanged()
                        fragment.notificationList.setVisibility(View.VISIBLE)
                        fragment.emptyLayout.setVisibility(View.GONE)
                    } else {
                        fragment.notificationList.setVisibility(View.GONE)
                        fragment.emptyLayout.setVisibility(View.VISIBLE)
                    }
                }
                // The dialog is dismissed whatever printAndCheck returned.
                QueueResponseHandler.dismissProgressDialog()
                return
            }
            else -> {
                val out = System.out
                if (JsonResponseUtil.printAndCheck(json, StringBuilder("#@ Response of search API : "), out, "Status")) {
                    val results = json.getJSONArray("Response")
                    val length = results.length()
                    val languageId = AppConstants.languageId
                    // A page with fewer than 20 results marks the last page: 19 results set
                    // isLastPage true, and 20 leave it false.
                    AppConstants.isLastPage = length < 20
                    val fragment = target as SearchFragment
                    if (results.length() != 0) {
                        fragment.emptyLayout.setVisibility(View.VISIBLE)
                        fragment.contentLayout.setVisibility(View.GONE)
                        fragment.viewPager.setVisibility(View.VISIBLE)
                        for (i in 0 until results.length()) {
                            val vendorJson = results.getJSONObject(i)
                            val vendor = VendorItem()
                            vendor.profilePic = vendorJson.getString("ProfilePic")
                            vendor.businessName = vendorJson.getString("BusinessName")
                            vendor.address = vendorJson.getString("Address")
                            vendor.latitude = vendorJson.getString("Latitude")
                            vendor.longitude = vendorJson.getString("Longitude")
                            vendorJson.getString("LastVisited")
                            vendor.nextSlot = vendorJson.getString("NextSlot")
                            vendor.queueType = vendorJson.getString("QueueType")
                            vendor.expAppNo = vendorJson.getString("ExpAppNo")
                            vendor.queueCount = vendorJson.getInt("QueueCount")
                            vendor.queueName = vendorJson.getString("QueueName")
                            vendor.serviceCount = vendorJson.getInt("ServiceCount")
                            vendor.serviceName = vendorJson.getString("ServiceName")
                            vendor.id = vendorJson.getInt("Id")
                            // Results are added to the shared AppConstants.searchResults, which
                            // this method never clears.
                            AppConstants.searchResults.add(vendor)
                        }
                        fragment.setupViewPager(fragment.viewPager)
                        fragment.tabLayout.setupWithViewPager(fragment.viewPager)
                    } else {
                        fragment.emptyLayout.setVisibility(View.VISIBLE)
                        fragment.contentLayout.setVisibility(View.VISIBLE)
                        fragment.viewPager.setVisibility(View.INVISIBLE)
                    }
                }
                // Handler() binds to the calling thread's Looper, so this code must run on a
                // thread that has one. The dialog then closes 500 ms after the response is
                // handled, whatever printAndCheck returned.
                Handler().postDelayed(DismissProgressRunnable(7), 500L)
                return
            }
        }
    }

    /**
     * A null result, or one with no deep link, is ignored. The vendor branch is chosen if
     * "vendorID" appears anywhere in the URI text, not only as a query key.
     */
    override fun handleDeepLink(input: Any?) {
        val linkResult = input as DynamicLinkResult?
        if (linkResult != null) {
            var uri: Uri? = null
            val linkData = linkResult.linkData
            if (linkData != null) {
                val deepLink = linkData.deepLink
                if (deepLink != null) {
                    uri = Uri.parse(deepLink)
                }
            }
            val out = System.out
            out.println("#@ my pendingDynamicLinkData$linkResult")
            val fragment: Fragment = target as QrScannerFragment
            // The vibrator is looked up before the uri null check, so fragment.activity must be
            // non-null even when the link carries no deep link, or the !! throws.
            val vibrator = fragment.activity!!.getSystemService("vibrator") as Vibrator
            out.println("#@ my deep link $uri")
            Log.w("deepLink", "${uri}")
            if (uri == null) {
                return
            }
            if (uri.toString().contains("vendorID")) {
                // This gives one 500 ms vibration at the default amplitude, and it happens before
                // the vendorID is checked.
                vibrator.vibrate(VibrationEffect.createOneShot(500L, -1))
                // A missing or non-numeric vendorID opens nothing.
                val vendorId = uri.getQueryParameter("vendorID")?.toIntOrNull() ?: return
                val intent = Intent(fragment.activity, SearchResultDetailsScreenActivity::class.java)
                intent.putExtra("VENDOR_ID", vendorId)
                fragment.startActivity(intent)
                fragment.activity!!.overridePendingTransition(0, 0)
            } else {
                // Every uri without "vendorID" is treated as a queue link.
                vibrator.vibrate(VibrationEffect.createOneShot(500L, -1))
                PreferenceStore(fragment.activity)
                // A missing or non-numeric queueID returns after the vibration and opens nothing.
                // queueType is passed on as text and may be null: for example,
                // "?queueID=42&queueType=1" gives ID 42 and QUEUE_TYPE "1".
                val queueId = uri.getQueryParameter("queueID")?.toIntOrNull() ?: return
                val queueType = uri.getQueryParameter("queueType")
                out.println("#@ myqueueiD && queuetype $queueId$queueType")
                val joinIntent = Intent(fragment.activity, JoinQueueActivity::class.java)
                joinIntent.putExtra("ID", queueId)
                joinIntent.putExtra("QUEUE_TYPE", queueType)
                fragment.startActivity(joinIntent)
                fragment.activity!!.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * The flow is: build query params and headers from the SettingsRequest, execute, and parse the
     * response into JSON. On success, the JSON is also parsed into settings, stamped with
     * expires_at, written to the cache file, and the instance id is saved to preferences. Then
     * settingsRef and the pending TaskCompletionSource are updated. On an IOException only a log
     * is written: nothing is cached and the task source is left untouched. The returned task is
     * completed with null in every case.
     */
    override fun then(input: Any?): PendingResult {
        input as Void?
        val delegate = target as SettingsController
        val request = delegate.settingsRequest as SettingsRequest
        val client = delegate.settingsClient as SettingsClient
        val url = client.url
        var writer: FileWriter? = null
        var settings: JSONObject? = null
        try {
            val params = SettingsClient.buildQueryParams(request)
            val store = PreferenceStore(url, params)
            // The store's data map holds the request headers, and the fixed identification headers
            // are added here before applyHeaders adds the request-specific ones.
            val headers = store.data as HashMap<String, String>
            headers.put("User-Agent", "Crashlytics Android SDK/19.1.0")
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "470fa2b4ae81cd56ecbcda9735803434cec591fa")
            SettingsClient.applyHeaders(store, request)
            val requestMessage = "Requesting settings from $url"
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", requestMessage, null)
            }
            val paramsMessage = "Settings query params were: $params"
            // Level 2 is Log.VERBOSE, so the query params are logged only when verbose logging is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", paramsMessage, null)
            }
            settings = client.parseResponse(store.execute())
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
        }
        if (settings != null) {
            // The parsed settings come from the JSON before expires_at is added below, so the key
            // appears only in the cached file.
            val loaded = (delegate.settingsParser as SettingsParser).parseSettings(settings)
            val expiresAt = loaded.expiresAt
            val cacheStore = delegate.cacheStore as CallbackDispatcher
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            // A failure while writing the cache is only logged. The settings are still logged,
            // stored and delivered below, and the writer is closed in every case.
            try {
                settings.put("expires_at", expiresAt)
                val cacheFile = cacheStore.target as File
                writer = FileWriter(cacheFile)
                writer.write(settings.toString())
                writer.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                FileUtils.closeQuietly(writer, "Failed to close settings writer.")
            }
            SettingsController.logSettings(settings, "Loaded settings: ")
            val instanceId = request.instanceId
            // The request's instance id is saved asynchronously through apply().
            val editor = (delegate.context as Context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            editor.putString("existing_instance_identifier", instanceId)
            editor.apply()
            (delegate.settingsRef as AtomicReference<Any?>).set(loaded)
            ((delegate.taskSourceRef as AtomicReference<*>).get() as TaskCompletionSource).setResult(loaded)
        }
        return TaskUtils.completed(null)
    }

    override fun toString(): String {
        // Only kind 6 prints its ContentInfo. All other kinds use the default Object text.
        if (kind != 6) {
            return super.toString()
        }
        return "ContentInfoCompat{${this.target}}"
    }

    /**
     * Each key must be a String, or the cast throws. Null values, boxed Boolean, Byte, Int, Long,
     * Float and Double, String, and arrays of those boxed types or of String are stored as they
     * are. Primitive arrays are copied into boxed arrays, so an IntArray [1, 2] becomes an
     * Array<Int?> [1, 2]. Any other type, Short and Char included, throws
     * IllegalArgumentException, and entries copied before that entry stay in the map. Later
     * duplicate keys overwrite earlier ones.
     */
    fun copyBoxedValues(map: HashMap<*, *>) {
        for (entry in map.entries) {
            val key = entry.key as String
            val value = entry.value
            val values = target as HashMap<String, Any?>
            if (value == null) {
                values.put(key, null)
            } else {
                val type = value.javaClass
                // Types are compared by exact class equality.
                if (type != Boolean::class.javaObjectType && type != Byte::class.javaObjectType && type != Int::class.javaObjectType && type != Long::class.javaObjectType && type != Float::class.javaObjectType && type != Double::class.javaObjectType && type != String::class.java && type != Array<Boolean>::class.java && type != Array<Byte>::class.java && type != Array<Int>::class.java && type != Array<Long>::class.java && type != Array<Float>::class.java && type != Array<Double>::class.java && type != Array<String>::class.java) {
                    if (type == BooleanArray::class.java) {
                        val booleans = value as BooleanArray
                        val tag = WorkData.tag
                        val boxed = arrayOfNulls<Boolean>(booleans.size)
                        for (index in booleans.indices) {
                            boxed[index] = booleans[index]
                        }
                        values.put(key, boxed)
                    } else if (type == ByteArray::class.java) {
                        val bytes = value as ByteArray
                        val tag = WorkData.tag
                        val boxed = arrayOfNulls<Byte>(bytes.size)
                        for (index in bytes.indices) {
                            boxed[index] = bytes[index]
                        }
                        values.put(key, boxed)
                    } else if (type == IntArray::class.java) {
                        val ints = value as IntArray
                        val tag = WorkData.tag
                        val boxed = arrayOfNulls<Int>(ints.size)
                        for (index in ints.indices) {
                            boxed[index] = ints[index]
                        }
                        values.put(key, boxed)
                    } else if (type == LongArray::class.java) {
                        val longs = value as LongArray
                        val tag = WorkData.tag
                        val boxed = arrayOfNulls<Long>(longs.size)
                        for (index in longs.indices) {
                            boxed[index] = longs[index]
                        }
                        values.put(key, boxed)
                    } else if (type == FloatArray::class.java) {
                        val floats = value as FloatArray
                        val tag = WorkData.tag
                        val boxed = arrayOfNulls<Float>(floats.size)
                        for (index in floats.indices) {
                            boxed[index] = floats[index]
                        }
                        values.put(key, boxed)
                    } else if (type == DoubleArray::class.java) {
                        val doubles = value as DoubleArray
                        val tag = WorkData.tag
                        val boxed = arrayOfNulls<Double>(doubles.size)
                        for (index in doubles.indices) {
                            boxed[index] = doubles[index]
                        }
                        values.put(key, boxed)
                    } else {
                        throw IllegalArgumentException("Key $key has invalid type $type")
                    }
                } else {
                    values.put(key, value)
                }
            }
        }
    }

    fun registerEventListener(listener: MeasurementEventListener) {
        val measurement = target as g0_2
        // The lookup and insertion happen under one lock, so two concurrent calls with the same
        // listener cannot both add it. The early return inside the inline synchronized block
        // leaves the whole method and releases the lock.
        val registered = synchronized(measurement.e) {
            for (i in 0 until measurement.e.size) {
                // Duplicates are detected with equals against the first element of each stored
                // Pair. A repeat only logs a warning and registers nothing.
                if (listener == (measurement.e.get(i) as Pair<*, *>).first) {
                    Log.w(measurement.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = f0_2(listener)
            measurement.e.add(Pair(listener, created))
            created
        }
        // Registration is attempted outside the lock. Success returns at once. Each listed
        // exception is logged, and control then falls through to the final call. When
        // measurement.h is null, that final call is reached directly.
        if (measurement.h != null) {
            try {
                measurement.h.registerOnMeasurementEventListener(registered)
                return
            } catch (e: RemoteException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: BadParcelableException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalArgumentException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: IllegalStateException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NetworkOnMainThreadException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: NullPointerException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: SecurityException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e: UnsupportedOperationException) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        measurement.b(m0_2(measurement, registered, 2))
    }

    /**
     * Kind 21: pull to refresh of AppointmentsFragment. The shown day's appointments are requested
     * again and the refresh spinner stops.
     */
    override fun onRefresh() {
        val fragment = target as AppointmentsFragment
        val url = ("https://api.queue-bookings.example/user/GetUserAppointments?UserId=" + fragment.userId
                + "&AppointmentDate=" + fragment.selectedDate)
        println("#@ Dashboard Queue URL: refresh " + url)
        CallbackHandler(17).fetchUrl(fragment.requireActivity(), fragment.appointmentsCallback, url)
        // The spinner stops as soon as the request is queued, before any response or error
        // arrives.
        fragment.swipeRefresh.isRefreshing = false
    }

    @Throws(JSONException::class)
    fun fetchUrl(context: Context, listener: ApiResponseListener?, url: String) {
        // The listener's onStart runs first, so its screen is prepared before the request exists.
        // A null listener skips that step, and null is still passed to both wrappers.
        if (listener != null) {
            listener.onStart()
        }
        try {
            // A malformed URL is only printed. The request below is still built and queued with
            // the same string.
            URL(url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        // This overwrites target on every call, replacing whatever the handler held before.
        target = PreferenceStore(context.getApplicationContext())
        val request: Request<JSONObject> = JsonApiRequest(this, url, CallbackDispatcher(listener, 21), ErrorCallback(listener, 21))
        val handler = QueueResponseHandler.getInstance(context)
        val uncachedRequest = request.setShouldCache(false)
        // Volley's DefaultRetryPolicy here gives a 60000 ms first timeout and one retry. The 1.0
        // multiplier grows the retry's timeout to 120000 ms, and caching is disabled for the
        // request.
        uncachedRequest.setRetryPolicy(DefaultRetryPolicy(60000, 1, 1.0f))
        // The request queue is created lazily on first use.
        if (handler.target == null) {
            // QueueResponseHandler.appContext must be non-null by this point, or the !! throws
            // before the queue is created.
            handler.target = Volley.newRequestQueue(QueueResponseHandler.appContext!!.getApplicationContext())
        }
        (handler.target as RequestQueue).add(uncachedRequest)
    }

    companion object {
        @JvmStatic
        fun eventToJson(bundle: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
