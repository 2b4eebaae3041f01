/*
 * Turns a settings JSON object into a Settings whose expiry is the clock's current milliseconds
 * plus cache_duration seconds. The constructor's int is not kept.
 */
package defaults;

import common.Clock;

import org.json.JSONObject;

import settings.Settings;
import settings.SettingsTransform;

/**
 * Crashlytics' DefaultSettingsJsonTransform: settings that expire cache_duration seconds
 * (default 3600) after the clock's time.
 */
public class DefaultSettingsTransform implements SettingsTransform {

    public DefaultSettingsTransform(int kind) {
    }

    @Override
    public Settings parse(Clock clock, JSONObject json) {
        // A missing cache_duration falls back to 3600 seconds, one hour.
        long cacheDurationSeconds = json.optLong("cache_duration", 3600);
        // Seconds become milliseconds before the add. At clock time 1,000,000 ms with
        // cache_duration 60, the expiry is 1,060,000 ms.
        return new Settings(clock.currentTimeMillis() + cacheDurationSeconds * 1000L);
    }
}
