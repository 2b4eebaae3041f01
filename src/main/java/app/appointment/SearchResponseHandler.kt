/*
 * Another multi-interface holder. Its methods cast a single target, and kind picks that target in
 * the secondary constructors and a branch in toString. handleJsonResponse turns a search API
 * response into result objects, appends them to the shared AppConstants.searchResults list, sets
 * the last-page flag, refreshes a VendorListFragment adapter and schedules progress dismissal. The
 * hover callbacks coordinate through the target's handler t, using the menu as the message token.
 * Other methods read metadata flags, serialize objects to JSON, or check text against cached
 * regexes.
 */
package app.appointment

import I2.l0_2

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.MenuItem
import android.view.Window

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener

import api.ApiResponseListener
import com.bumptech.glide.manager.RequestManagerFragment
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext
import config.AppConstants
import models.VendorItem as BusinessSearchResult
import app.util.JsonResponseUtil
import holders.ContextTarget
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ModelCache
import loaders.ResourceLoader
import loaders.UnitLoader
import manager.RequestManagerTreeNode
import phonenumbers.PhoneNumberDesc

import java.io.IOException
import java.io.PrintStream
import java.io.StringWriter

import org.json.JSONArray
import org.json.JSONObject

class SearchResponseHandler(val target: Any, val kind: Int) :
    ApiResponseListener, MenuPresenter.Callback, LoaderFactory, MenuItemHoverListener, RequestManagerTreeNode {

    /**
     * Kind 12 gives a metadata Bundle target, which isSessionsEnabled needs. Other kinds wrap the
     * context in a ContextTarget.
     */
    constructor(context: Context, kind: Int) : this(
        target = createTarget(context, kind),
        kind = kind
    )

    /**
     * Kind 8 gives a MultiRoleHolder built by its Int constructor, so its target is a regex cache,
     * as matchesPattern needs. Other kinds get ModelCache(500L).
     */
    constructor(kind: Int) : this(
        target = createLoaderTarget(kind),
        kind = kind
    )

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as f.z_2).s(menu)
    }

    /**
     * Unlike the root-only check in MultiRoleHolder, every submenu is forwarded when a callback
     * exists. It returns true either way.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val window: Window.Callback? = (target as f.z_2).z.callback
        if (window != null) {
            window.onMenuOpened(108, subMenu)
        }
        return true
    }

    /**
     * A null token clears every pending post on t before a new one is scheduled. The next panel is
     * the entry after the menu's own panel. Example: with three panels and the menu at index 1,
     * nextPanel is index 2. At index 2 it is null. If the menu is not found, nothing is posted.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val fragment: j.g = (target as j.g)
        fragment.t.removeCallbacksAndMessages(null)

        var panelIndex = -1
        var menuIndex = 0
        val menuCount = fragment.v.size
        while (menuIndex < menuCount) {
            val panel = fragment.v[menuIndex] as j.f_2
            if (menu === panel.b) {
                panelIndex = menuIndex
                break
            }
            menuIndex++
        }
        if (panelIndex == -1) {
            return
        }

        val nextPanel = if (fragment.v.size > menuIndex + 1) {
            fragment.v[++menuIndex] as j.f_2
        } else null

        // The menu is the message token, so onItemHoverExit() can cancel this action. It runs 200 ms after now
        // in uptime.
        fragment.t.postAtTime(
            l0_2(
                this,
                nextPanel,
                item,
                menu,
                6
            ),
            menu, SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Removes only messages posted with this menu as token, leaving others queued.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as j.g).t.removeCallbacksAndMessages(menu)
    }

    override fun onStart() {
        println("#@ Search API start  :")
    }

    override fun onMasterResponseFail(message: String) {

    }

    /**
     * Parsing runs only when printAndCheckStatus returns true. A missing key makes getString or
     * getInt throw JSONException, which is not caught here, so the adapter refresh and dismissal
     * are skipped. Results are appended, never replaced.
     */
    override fun handleJsonResponse(response: JSONObject) {
        val out: PrintStream = System.out
        if (JsonResponseUtil.printAndCheckStatus(
                response,
                StringBuilder("#@ Response of search API : 2"),
                out,
                "Status"
            )
        ) {
            val businessResponseList: JSONArray = response.getJSONArray("Response")
            // A page shorter than 20 marks the last page: 7 or 0 items set true, and 20 sets
            // false.
            if (businessResponseList.length() < 20)
                AppConstants.isLastPage = true
            else
                AppConstants.isLastPage = false

            if (businessResponseList.length() != 0) {
                for (i in 0 until businessResponseList.length()) {
                    val obj: JSONObject = businessResponseList.getJSONObject(i)
                    val result = BusinessSearchResult()


                    result.profilePic = obj.getString("ProfilePic")
                    result.businessName = obj.getString("BusinessName")
                    result.address = obj.getString("Address")
                    result.latitude = obj.getString("Latitude")
                    result.longitude = obj.getString("Longitude")
                    obj.getString("LastVisited")
                    result.nextSlot = obj.getString("NextSlot")
                    result.queueType = obj.getString("QueueType")
                    result.expAppNo = obj.getString("ExpAppNo")


                    result.queueCount = obj.getInt("QueueCount")
                    result.queueName = obj.getString("QueueName")
                    result.serviceCount = obj.getInt("ServiceCount")
                    result.serviceName = obj.getString("ServiceName")
                    result.id = obj.getInt("Id")
                    AppConstants.searchResults.add(result)
                }
                (target as VendorListFragment).adapter?.notifyDataSetChanged()
                AppConstants.searchResults?.size
            }
        }
        // Posted whether or not the status check passed. Handler() binds to the calling thread's
        // Looper.
        val handler = Handler()
        handler.postDelayed(runnables.DismissProgressRunnable(8), 500L)
    }

    override fun build(registry: LoaderRegistry): Loader {
        return ResourceLoader(target as Resources, UnitLoader.instance)
    }

    /**
     * Returns null when the key is absent, so callers can tell "unset" from false. The target must
     * be the kind 12 metadata Bundle.
     */
    fun isSessionsEnabled(): Boolean? {
        return if ((target as Bundle).containsKey("firebase_sessions_enabled")) (target as Bundle).getBoolean(
            "firebase_sessions_enabled"
        ) else null
    }

    /**
     * Calls h, then j, then flushes b. An IOException is swallowed, and whatever text was written
     * up to that point is returned.
     */
    fun serializeToString(event: Any?): String {
        val stringWriter1 = StringWriter()
        try {
            val encoder = JsonValueObjectEncoderContext(
                stringWriter1,
                (target as JsonDataEncoderBuilder).objectEncoders,
                (target as JsonDataEncoderBuilder).valueEncoders,
                (target as JsonDataEncoderBuilder).fallbackEncoder,
                (target as JsonDataEncoderBuilder).ignoreNullValues
            )
            encoder.h(event)
            encoder.j()
            encoder.b.flush()
        } catch (e: IOException) {
        }
        return stringWriter1.toString()
    }

    /**
     * An empty pattern returns false without touching the cache. lookingAt rejects a failing
     * prefix before matches requires the whole text. Example: pattern \d{3} gives true for "123"
     * and false for "1234".
     */
    fun matchesPattern(
        pText: CharSequence,
        pValidationPattern: PhoneNumberDesc
    ): Boolean {
        if (pValidationPattern.p.isEmpty()) {
            return false
        }
        val matcher = (target as MultiRoleHolder)
            .getCompiledPattern(pValidationPattern.p)
            .matcher(pText)
        return if (matcher.lookingAt()) {
            matcher.matches()
        } else {
            false
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 10 appends the fragment, which must then be a RequestManagerFragment.
            10 -> super.toString() + "{fragment=" + target as RequestManagerFragment + "}"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * When the application has no metadata, Bundle.EMPTY is used instead, so isSessionsEnabled
         * returns null rather than failing on a null target.
         */
        private fun createTarget(context: Context, kind: Int): Any = when (kind) {
            12 -> {
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName, 128,
                )
                applicationInfo.metaData ?: Bundle.EMPTY
            }

            else -> {
                ContextTarget(context)
            }
        }

        private fun createLoaderTarget(kind: Int): Any = when (kind) {


            8 -> {
                MultiRoleHolder(100)
            }

            else -> {
                ModelCache(500L)
            }
        }
    }
}
