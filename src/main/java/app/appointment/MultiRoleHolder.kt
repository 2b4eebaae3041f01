/*
 * Holds one target object, plus an integer kind, behind many callback and loader interfaces. Each
 * method casts target to the type it needs, so a method works only on a holder built around that
 * type. The secondary constructors choose the target and kind. A few methods also branch on kind.
 * The stream methods (skipBytes, readUnsignedByte, readShort, encode) move bytes through an
 * InputStream or ArrayPool target, and getCompiledPattern serves compiled regexes from a shared
 * cache guarded by that cache's monitor.
 */
package app.appointment

import android.content.res.AssetManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.queue.user.activityes.SearchResultDetailsScreenActivity

import app.imageheader.ByteReader
import app.imageheader.EndOfDataException
import app.util.JsonResponseUtil
import load.EncodeOptions
import load.Encoder
import loaders.AssetFetcherFactory
import loaders.AssetPathFetcher
import loaders.DataFetcher
import loaders.HttpUrlLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ResourceLoader
import manager.RequestManagerTreeNode
import phonenumbers.LruMap
import phonenumbers.RegexCache
import pool.ArrayPool
import requests.Request
import requests.RequestListener
import scrolling.ScrollChangeListener
import tasks.CompletionListener
import tasks.TaskCompletionSource
import tasks.Task

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects
import java.util.regex.Pattern

/**
 * Both properties are fixed at construction. A call whose cast does not fit the target throws
 * ClassCastException. kind selects branches in onMenuItemSelected, build, onMenuModeChange and
 * toString.
 */
class MultiRoleHolder(
    @JvmField val target: Any,
    val kind: Int
) : ScrollChangeListener, MenuPresenter.Callback,
    LoaderFactory, AssetFetcherFactory,
    Encoder, ByteReader, MenuBuilder.Callback,
    RequestManagerTreeNode, RequestListener, CompletionListener {

    /**
     * A string target uses kind 16, and buildHeader() returns it unchanged.
     */
    constructor(query: String) : this(query, 16)

    /**
     * The target is a RegexCache built by createPatternCache, which is the only target
     * getCompiledPattern accepts.
     */
    constructor(maxSize: Int) : this(
        target = createPatternCache(maxSize),
        kind = 11
    )

    /**
     * Uses kind 1 and keeps the fragment as target, which is the form onScrollChanged casts to.
     */
    constructor(
        fragment: VendorServiceFragment,
        view: View
    ) : this(fragment, 1)

    /**
     * kind equals index, so index 8 yields a holder whose target is a SearchResponseHandler, the
     * type build() passes to HttpUrlLoader for kinds other than 5.
     */
    constructor(index: Int, root: Byte) : this(target = createMap(index), kind = index)

    private fun dismissMenu(menu: MenuBuilder) {
    }

    /**
     * Always returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return when (kind) {
            12 -> {
                target as Toolbar
                false
            }
            else -> {
                // The view's item-selected listener is private, with no public getter, and the
                // view's own menu callback already calls it; this copy reports no rejection.
                target as BottomNavigationView
                false
            }
        }
    }

    /**
     * Successful tasks are ignored. For a failed task, requireNonNull throws NullPointerException
     * before setException if the task carries no exception.
     */
    override fun onComplete(task: Task<*>) {
        if (!task.isSuccessful) {
            val exception: Exception? = task.exception
            Objects.requireNonNull(exception)
            (target as TaskCompletionSource).setException(exception)
        }
    }

    /**
     * skip() may return 0 before the stream ends, so one read() tells a stall from end of data.
     * Example: n = 10, skip returns 4, then 0, then read() returns -1: the result is 4. If that
     * read had returned a byte, the loop would continue with 5 left.
     */
    override fun skipBytes(n: Long): Long {
        if (n < 0) {
            return 0
        }
        var n2: Long = n
        while (n2 > 0) {
            val skip = (target as InputStream).skip(n2)
            if (skip <= 0) {
                if ((target as InputStream).read() == -1) {
                    break
                }
                n2--
            } else {
                n2 -= skip
            }
        }
        return n - n2
    }

    /**
     * Kind 5 needs an AssetManager target and passes this holder to the ResourceLoader. Every
     * other kind needs a SearchResponseHandler target.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (kind) {
            5 -> ResourceLoader(0, target as AssetManager, this)
            else -> HttpUrlLoader(target as SearchResponseHandler)
        }
    }

    override fun onRequest(request: Request) {
    }

    override fun onScrollChanged(
        pScrollView: NestedScrollView,
        pScrollX: Int,
        pScrollY: Int
    ) {
        val fragment: VendorServiceFragment = target as VendorServiceFragment

        // The two values are only compared. For example, (50, 10) hides the bar and (0, 120) shows
        // it. INVISIBLE keeps the bar's layout space.
        if (pScrollX > pScrollY) {
            (fragment.activity as SearchResultDetailsScreenActivity)
                .bottomNavigation.setVisibility(View.INVISIBLE)
        } else {
            (fragment.activity as SearchResultDetailsScreenActivity)
                .bottomNavigation.setVisibility(View.VISIBLE)
        }
    }

    override fun buildHeader(): String = target as String

    /**
     * read() gives 0..255 or -1. Here -1 becomes EndOfDataException, so a caller never sees it as
     * a byte value.
     */
    override fun readUnsignedByte(): Short {
        val value: Int = (target as InputStream).read()
        if (value == -1) {
            throw EndOfDataException()
        }
        return value.toShort()
    }

    /**
     * Big-endian: the first byte read is the high byte, so bytes 0x12 then 0x34 give 0x1234
     * (4660). End of data at either byte throws.
     */
    override fun readShort(): Int {
        return readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt()
    }

    /**
     * The cache itself is the lock, and it is held only for the get and the put, not during
     * compile. Two threads missing the same key may both compile, and the later put replaces the
     * earlier one. Both callers still get a usable Pattern.
     */
    fun getCompiledPattern(pRegEx: String): Pattern {
        val cache = target as RegexCache
        val cached: Any? = synchronized(cache) {
            (cache.map as LruMap).get(pRegEx)
        }
        var p: Pattern? = cached as Pattern?
        if (p == null) {
            val compiled = Pattern.compile(pRegEx)
            p = compiled
            synchronized(cache) {
                (cache.map as LruMap).put(pRegEx, compiled)
            }
        }
        return p
    }

    /**
     * Kinds other than 12 do nothing.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        when (kind) {
            12 -> {
                // Toolbar keeps its menu callback private, with no public getter, and its own
                // menu view already forwards the mode change to it.
                target as Toolbar
            }
        }
    }

    /**
     * Only a root menu is reported to the window callback, and only when T_3 is set and e0 is not.
     * Submenus fall through, and true is returned in every case.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        if (menu === menu.rootMenu) {
            val fragment: f.z_2 = target as f.z_2
            if (fragment.T_3) {
                val callback: Window.Callback? = fragment.z.callback
                if (callback != null && !fragment.e0) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * A submenu is closed through its root's panel, with r called before t(panel, true). A root
     * menu passes allMenusAreClosing through unchanged.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val fragment: f.z_2 = target as f.z_2
        val menu2: MenuBuilder? = menu.rootMenu
        // a submenu is looked up by its root menu
        val parent = if (menu2 !== menu) menu2 else menu

        var panel: f.y_2? = null
        val arr = fragment.Z
        // A null array is treated as empty and null entries are skipped. The first panel whose h
        // is the parent wins. With no match, nothing is closed.
        for (it in arr.orEmpty()) {
            if (it != null && it.h === parent) {
                panel = it
                break
            }
        }
        if (panel != null) {
            if (menu2 !== menu) {
                fragment.r(panel.a, panel, menu2)
                fragment.t(panel, true)
            } else {
                fragment.t(panel, allMenusAreClosing)
            }
        }
    }

    override fun buildFetcher(
        dataSource: AssetManager,
        path: String
    ): DataFetcher {
        return AssetPathFetcher(dataSource, path, 0)
    }

    /**
     * Copies the whole InputStream into preCacheFile through a 64 KiB pooled buffer. It returns
     * true only if every write and the first close succeed.
     */
    override fun encode(
        data: Any,
        preCacheFile: File,
        options: EncodeOptions
    ): Boolean {
        var success = false
        val byteArrayInputStream = data as InputStream
        val buffer = (target as ArrayPool).get(
            ByteArray::class.java, 65536
        ) as ByteArray

        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(preCacheFile)
            var read: Int

            do {
                read = byteArrayInputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            } while (true)
            outputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
            (target as ArrayPool).put(buffer)
        }
        return success
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 14 appends the fragment, which must then be a
            // SupportRequestManagerFragment.
            14 -> super.toString() + "{fragment=" + target as SupportRequestManagerFragment + "}"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Stores maxSize on the cache and sizes its LruMap from scaledCapacity(maxSize, 4, 3, 1).
         */
        private fun createPatternCache(maxSize: Int): RegexCache {
            val cache = RegexCache()
            cache.size = maxSize
            cache.map = LruMap(cache, JsonResponseUtil.scaledCapacity(maxSize, 4, 3, 1))
            return cache
        }

        /**
         * Index 8 builds a SearchResponseHandler with kind 4. Every other index gets an empty
         * HashMap.
         */
        private fun createMap(index: Int): Any = when (index) {
            8 -> SearchResponseHandler(4)

            else -> HashMap<Any, Any>()
        }
    }
}
