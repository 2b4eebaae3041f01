/*
 * Turns a settings JSON object into a Settings value whose only input here is an expiry time
 * computed from the current wall clock.
 */
package app.crash.parse;

import org.json.JSONObject;

import settings.Settings;

/**
 * Crashlytics' SettingsJsonParser: the settings expire cache_duration seconds (default 3600)
 * after they are parsed.
 */
public class SettingsParser {

    public Settings parseSettings(JSONObject json) {
        // A missing or non-numeric cache_duration falls back to 3600 seconds through optLong.
        long cacheDurationSeconds = json.optLong("cache_duration", 3600);
        // Seconds are scaled to milliseconds and added to now; 3600 gives now plus 3,600,000 ms.
        return new Settings(System.currentTimeMillis() + cacheDurationSeconds * 1000L);
    }
}
