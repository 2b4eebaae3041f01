// Stand-in for Google Play services' GoogleApi.Settings (DEFAULT_SETTINGS).
package api;

public class ClientSettings {

    public static final ClientSettings DEFAULT = new ClientSettings();
}
