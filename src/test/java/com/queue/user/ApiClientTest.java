/*
 * Checks that both request paths report failures through onMasterResponseFail: a GET to a path the
 * server does not know, and a POST to a host that cannot be reached.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;

import com.queue.user.activityes.AboutusActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import api.ApiResponseListener;
import app.callbacks.CallbackHandler;
import app.handlers.CallbackDispatcher;

public class ApiClientTest extends AppTest {

    /** Keeps the failure the client hands its listener. */
    static final class Answer implements ApiResponseListener {
        String failure;

        @Override
        public void onStart() {
        }

        @Override
        public void handleJsonResponse(JSONObject json) {
        }

        @Override
        public void onMasterResponseFail(String message) {
            failure = message;
        }
    }

    @Test
    public void failingAnswersReachTheListenersFailureCall() throws Exception {
        AboutusActivity activity = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        Answer missing = new Answer(), offline = new Answer();
        // The unknown call path comes back with the message Not found.
        new CallbackHandler(17).fetchUrl(activity, missing, "https://api.appointments.example/User/NoSuchCall");
        // The unknown host yields a connectivity failure instead, with its own fixed message.
        new CallbackDispatcher(22, false).sendRequest(activity, offline, new JSONObject(), "https://unknown.example/User/UserJoinQueue");
        // Both requests run at once, and the wait covers both so that neither answer is missed.
        waitUntil(() -> missing.failure != null && offline.failure != null);
        assertEquals("Not found", missing.failure);
        assertEquals("Network Connectivity Problem", offline.failure);
    }
}
