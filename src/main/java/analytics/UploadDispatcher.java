/*
 * Logs each upload outcome under the FA tag: verbose on success, and a warning that carries the
 * exception otherwise.
 */
package analytics;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * GMS measurement's upload result handler: a 2xx code without an error is a success.
 */
public class UploadDispatcher {

    public void handleResponse(String requestId, int code, IOException error, byte[] body, Map<String, List<String>> headers) {
        // For example, 204 with no error counts as success, while 301, or any non-null error, logs
        // a failure.
        if (error == null && code >= 200 && code < 300) {
            Log.v("FA", "Upload successful: " + requestId);
        } else {
            Log.w("FA", "Upload failed: " + requestId + ", code " + code, error);
        }
    }
}
