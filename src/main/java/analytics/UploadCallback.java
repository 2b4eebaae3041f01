/*
 * Single callback that receives the request id, status code, an optional IOException, the response
 * body and the headers.
 */
package analytics;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * GMS measurement's network callback: the outcome of an upload request.
 */
public interface UploadCallback {

    void onRequestError(String requestId, int code, IOException error, byte[] body, Map<String, List<String>> headers);
}
