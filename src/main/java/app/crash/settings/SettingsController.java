/*
 * Bundles what a settings fetch needs (context, request identity, endpoint client, parser and
 * cache store) together with two atomic references, one for the current settings and one for the
 * pending result source. The final fields are set once in the constructor; afterwards only the
 * contents of the atomic references change. logSettings is a standalone debug helper that uses
 * none of the instance state.
 */
package app.crash.settings;

import android.content.Context;
import android.util.Log;

import app.crash.parse.SettingsParser;
import app.crash.settings.model.SettingsRequest;
import app.handlers.CallbackDispatcher;
import app.misc.SettingsClient;
import app.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Crashlytics' SettingsController: what a settings fetch needs and where its result goes.
 */
public class SettingsController {

    public final Context context;
    public final SettingsRequest settingsRequest;
    public final SettingsClient settingsClient;
    public final SettingsParser settingsParser;
    /** Its target is the settings cache file. */
    public final CallbackDispatcher cacheStore;
    /**
     * Starts holding null; an AtomicReference lets another thread swap in settings without a lock.
     */
    public final AtomicReference<Object> settingsRef = new AtomicReference<>();
    /**
     * Starts with a fresh, incomplete completion source. TaskCompletionSource.setResult throws on
     * a second call, so a completed source has to be replaced, not reused.
     */
    public final AtomicReference<TaskCompletionSource> taskSourceRef = new AtomicReference<>(new TaskCompletionSource());

    public SettingsController(Context context, SettingsRequest settingsRequest, SettingsClient settingsClient,
            SettingsParser settingsParser, CallbackDispatcher cacheStore) {
        this.context = context;
        this.settingsRequest = settingsRequest;
        this.settingsClient = settingsClient;
        this.settingsParser = settingsParser;
        this.cacheStore = cacheStore;
    }

    public static void logSettings(JSONObject json, String message) {
        // The message is built and written only when debug logging is on for this tag, so
        // json.toString() is skipped otherwise.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json.toString());
        }
    }
}
