/*
 * Implementers supply all three stages; handleJsonResponse may throw JSONException while it reads
 * fields, which leaves the handling to its caller.
 */
package api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the three stages of an API call made through CallbackHandler.fetchUrl (GET) or
 * CallbackDispatcher.sendRequest (POST): the start, the parsed JSON body, and a failure message.
 */
public interface ApiResponseListener {

    void onStart();

    void handleJsonResponse(JSONObject json) throws JSONException;

    void onMasterResponseFail(String message);
}
