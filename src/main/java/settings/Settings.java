/*
 * expiresAt is final, so a different expiry needs a new Settings object.
 */
package settings;

/**
 * Crashlytics' Settings: when the fetched settings expire (milliseconds since the epoch).
 */
public class Settings {

    public final long expiresAt;

    public Settings(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
