/*
 * Immutable value carrying the instance id that identifies this installation in a settings
 * request.
 */
package app.crash.settings.model;

/**
 * Crashlytics' SettingsRequest: what identifies this installation to the settings endpoint.
 */
public class SettingsRequest {

    public final String instanceId;

    public SettingsRequest(String instanceId) {
        this.instanceId = instanceId;
    }
}
