/*
 * One class plays several roles, chosen by the constructor that built it. The session role reads
 * and writes SharedPreferences through data and editor. The other constructors set up library
 * roles, and each of their methods uses only some of the fields. Calling a role's method on an
 * instance built for another role fails; for example, getUserId on a no-argument instance throws
 * NullPointerException because data is null.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.Map;

import app.transport.TransportBackend;
import inject.Provider;

/**
 * The app's session preferences: the signed-in user's id ("session_user", -1 when nobody is
 * signed in) and the chosen language id ("lang_name", -1 when none is saved).
 */
public class PreferenceStore implements Provider {

    /** The SharedPreferences behind this store. */
    public Object data;
    /**
     * Created once in the session constructor and reused, so every write goes through the same
     * editor.
     */
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("queue_user_session", Context.MODE_PRIVATE);
        this.data = preferences;
        this.editor = preferences.edit();
    }

    /** Crashlytics' HTTP GET request: its settings are not fetched in this app. */
    public PreferenceStore(String url, Map<String, String> queryParams) {
    }

    /** Crashlytics' settings request: not sent in this app. */
    public Pair<Integer, String> execute() {
        throw new UnsupportedOperationException("Crashlytics' settings are not fetched in this app");
    }

    public int getUserId() {
        // Returns -1 when no user is stored, for example right after clear().
        return ((SharedPreferences) data).getInt("session_user", -1);
    }

    public void setLanguageId(int languageId) {
        // commit writes synchronously, so the caller waits until the value is saved.
        editor.putInt("lang_name", languageId).commit();
    }

    /** Signs the user out: removes the stored user id and language. */
    public void clear() {
        // This removes every key in the file, not only the two named above.
        editor.clear().commit();
    }

    /**
     * Library roles (datatransport): kind 22 is the encoder registry (data = encoders), kind 4 the
     * work scheduler (data = context), kind 3 the runtime provider (data = scheduler).
     */
    public PreferenceStore(Object data, Object second, Object third, int kind) {
        this.data = data;
    }

    /** datatransport TransportContext.Builder role: set these, then build(). */
    public String backendName;
    public byte[] extras;

    public PreferenceStore() {
    }

    public TransportBackend build() {
        // backendName and extras are passed on as they are set; both are null if never assigned.
        return new TransportBackend(backendName, extras);
    }

    /** Provider role of kind 3: datatransport's runtime object graph is not built in this app. */
    @Override
    public Object get() {
        throw new UnsupportedOperationException("The transport runtime is not built in this app");
    }
}
