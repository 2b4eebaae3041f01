package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.misc.FileUtils;
import app.transport.TransportBackend;
import inject.Provider;

/**
 * The app's session preferences: the signed-in user's id ("session_user", -1 when nobody is
 * signed in) and the chosen language id ("lang_name", -1 when none is saved).
 */
public class PreferenceStore implements Provider {

    /** The SharedPreferences behind this store. */
    public Object data;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("queue_user_session", Context.MODE_PRIVATE);
        this.data = preferences;
        this.editor = preferences.edit();
    }

    /** Crashlytics' settings request URL and query (HTTP-GET role); data holds its headers. */
    public String url;
    public Map<String, String> queryParams;

    /** Crashlytics' HTTP GET request: data is the header map, filled before execute(). */
    public PreferenceStore(String url, Map<String, String> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.data = new HashMap<String, String>();
    }

    /** Sends the GET request; the answer is (response code, body). */
    @SuppressWarnings("unchecked")
    public Pair<Integer, String> execute() throws IOException {
        Uri.Builder uri = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            uri.appendQueryParameter(param.getKey(), param.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        ((Map<String, String>) data).forEach(connection::addRequestProperty);
        int code = connection.getResponseCode();
        // SettingsClient.parseResponse reads the body of a 2xx answer only.
        String body = code < 400 ? FileUtils.readStream(connection.getInputStream()) : "";
        connection.disconnect();
        return new Pair<>(code, body);
    }

    public int getUserId() {
        return ((SharedPreferences) data).getInt("session_user", -1);
    }

    public void setLanguageId(int languageId) {
        editor.putInt("lang_name", languageId).commit();
    }

    /** Signs the user out: removes the stored user id and language. */
    public void clear() {
        editor.clear().commit();
    }

    /**
     * Library roles (datatransport): kind 22 is the encoder registry (data = encoders, second =
     * overrides, third = fallback encoder), kind 4 the work scheduler (data = context, second =
     * event store, third = back-off policy), kind 3 the runtime provider (data = scheduler,
     * second = uploader, third = work initializer).
     */
    public Object second;
    public Object third;
    public int kind;

    public PreferenceStore(Object data, Object second, Object third, int kind) {
        this.data = data;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /** datatransport TransportContext.Builder role: set these, then build(). */
    public String backendName;
    public byte[] extras;

    public PreferenceStore() {
    }

    public TransportBackend build() {
        return new TransportBackend(backendName, extras);
    }

    /** Provider role of kind 3: datatransport's runtime object graph is not built in this app. */
    @Override
    public Object get() {
        throw new UnsupportedOperationException("The transport runtime is not built in this app");
    }
}
