package app.misc;

import android.util.Log;
import android.util.Pair;

import app.callbacks.PreferenceStore;
import app.crash.settings.model.SettingsRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crashlytics' DefaultSettingsSpiCall: the settings endpoint, its query and headers, and the
 * reading of its answer.
 */
public class SettingsClient {

    public final String url;

    public SettingsClient(String url) {
        this.url = url;
    }

    public static Map<String, String> buildQueryParams(SettingsRequest request) {
        Map<String, String> params = new HashMap<>();
        params.put("instance", request.instanceId);
        return params;
    }

    @SuppressWarnings("unchecked")
    public static void applyHeaders(PreferenceStore request, SettingsRequest settingsRequest) {
        Map<String, String> headers = (Map<String, String>) request.data;
        headers.put("Accept", "application/json");
        headers.put("X-CRASHLYTICS-INSTALLATION-ID", settingsRequest.instanceId);
    }

    /** The body as JSON for a 200 to 203 answer; null for any other code or a body that is not JSON. */
    public JSONObject parseResponse(Pair<Integer, String> response) {
        int code = response.first;
        if (code < 200 || code > 203) {
            Log.e("FirebaseCrashlytics", "Settings request failed; (status: " + code + ") from " + url);
            return null;
        }
        try {
            return new JSONObject(response.second);
        } catch (JSONException e) {
            Log.w("FirebaseCrashlytics", "Failed to parse settings JSON from " + url, e);
            return null;
        }
    }
}
