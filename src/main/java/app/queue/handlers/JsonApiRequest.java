/*
 * Volley JSON request whose constructor overload picks the HTTP method: no body means GET, a body
 * means POST. Responses go to the supplied listener and errors to the error listener, and spaces
 * in the outgoing URL are percent-encoded.
 */
package app.queue.handlers;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The app's Volley request for a JSON response: a GET when built without a body
 * (CallbackHandler.fetchUrl), a POST of the body otherwise (CallbackDispatcher.sendRequest).
 * The first argument is the helper that builds the request; nothing is read from it.
 */
public class JsonApiRequest extends JsonObjectRequest {

    public JsonApiRequest(Object owner, String url, Response.Listener<Object> listener,
                          Response.ErrorListener errorListener) {
        // listener::onResponse adapts the Object listener to the JSONObject listener the
        // superclass expects.
        super(Request.Method.GET, url, null, listener::onResponse, errorListener);
    }

    public JsonApiRequest(Object owner, String url, JSONObject body, Response.Listener<Object> listener,
                          Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, listener::onResponse, errorListener);
    }

    /**
     * A phone's HTTP stack sends a space in the URL (typed text such as an "other" reason) as
     * %20; the JVM's would send it raw and the request line would end there.
     */
    @Override
    public String getUrl() {
        // Only spaces are rewritten; other characters pass through, and an existing %20 is left as
        // it is. For example "a?r=other reason" becomes "a?r=other%20reason".
        return super.getUrl().replace(" ", "%20");
    }
}
