/*
 * parse takes a Clock along with the JSON and can throw JSONException when a value is missing or
 * has the wrong type.
 */
package settings;

import common.Clock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crashlytics' SettingsJsonTransform: builds Settings from the settings JSON of one version.
 */
public interface SettingsTransform {

    Settings parse(Clock clock, JSONObject json) throws JSONException;
}
