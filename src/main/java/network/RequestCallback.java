/*
 * Receives one upload outcome in a single call. headers arrives as a raw Map, so callers must cast
 * its keys and values.
 */
package network;

import java.io.IOException;
import java.util.Map;

/**
 * Result of a measurement upload request: the URL, the HTTP status, the error if the request
 * failed, and the response body and headers.
 */
public interface RequestCallback {

    void onRequestFailed(String url, int status, IOException error, byte[] body, Map headers);
}
