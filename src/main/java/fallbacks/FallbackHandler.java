/*
 * Serves two roles: a failure listener that logs the exception as a warning, and a settings
 * transform that computes expiry as clock time plus cache_duration seconds.
 */
package fallbacks;

import android.util.Log;

import common.Clock;
import org.json.JSONObject;
import settings.Settings;
import settings.SettingsTransform;
import tasks.FailureListener;

/**
 * Two roles: the failure listener of the launch Dynamic Link lookup (WelcomeActivity1), which only
 * logs, and Crashlytics' transform for version 3 settings, which expire cache_duration seconds
 * (default 3600) after the clock's time.
 */
public final class FallbackHandler implements FailureListener, SettingsTransform {

    @Override
    public void onFailure(Exception e) {
        // Only logs; the failure is not rethrown or shown to the user.
        Log.w("TAG", "getDynamicLink:onFailure", e);
    }

    @Override
    public Settings parse(Clock clock, JSONObject json) {
        // An absent cache_duration means 3600 seconds.
        long cacheDurationSeconds = json.optLong("cache_duration", 3600);
        // Expiry is in milliseconds: with the clock at 5,000 ms and cache_duration 10, the result
        // is 15,000 ms.
        return new Settings(clock.currentTimeMillis() + cacheDurationSeconds * 1000L);
    }
}
