/*
 * Holds the settings endpoint URL. Its query, header and response methods each throw
 * UnsupportedOperationException, so any call path that reaches them fails at once with the same
 * message.
 */
package app.misc;

import android.util.Pair;

import app.callbacks.PreferenceStore;
import app.crash.settings.model.SettingsRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * Crashlytics' DefaultSettingsSpiCall: the settings endpoint. Its query, headers and answer are
 * not made in this app: the settings are not fetched.
 */
public class SettingsClient {

    public final String url;

    public SettingsClient(String url) {
        this.url = url;
    }

    public static Map<String, String> buildQueryParams(SettingsRequest request) {
        // Throws on every call, so a caller expecting a map gets the exception instead.
        throw new UnsupportedOperationException("Crashlytics' settings are not fetched in this app");
    }

    public static void applyHeaders(PreferenceStore request, SettingsRequest settingsRequest) {
        throw new UnsupportedOperationException("Crashlytics' settings are not fetched in this app");
    }

    public JSONObject parseResponse(Pair<Integer, String> response) {
        throw new UnsupportedOperationException("Crashlytics' settings are not fetched in this app");
    }
}
