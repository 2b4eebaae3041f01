/*
 * Callback given every outcome of one request at once: the URL, status code, any IOException, body
 * bytes and header map.
 */
package measurement;

import java.io.IOException;
import java.util.Map;

/** GMS measurement upload result: the URL, the HTTP status, the error, the response body and headers. */
public interface ApiCallbackListener {

    void handleRequestResult(String url, int status, IOException error, byte[] body, Map headers);
}
