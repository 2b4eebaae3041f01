/*
 * Volley error listener that forwards each failure to a QueueResponseHandler built around the same
 * target, so a GET error takes the same handling path as a POST error.
 */
package app.handlers.errors;

import app.queue.handlers.QueueResponseHandler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener of CallbackHandler.fetchUrl. The target is the request's
 * api.ApiResponseListener; the error reaches its onMasterResponseFail with the same message as
 * on the POST path (QueueResponseHandler.onErrorResponse).
 */
public class ErrorCallback implements Response.ErrorListener {

    public final Object target;

    public ErrorCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A new handler with kind 24 is built for every error, so nothing carries over from one
        // failure to the next.
        new QueueResponseHandler(target, 24).onErrorResponse(error);
    }
}
