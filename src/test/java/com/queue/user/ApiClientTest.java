package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.queue.user.activityes.AboutusActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import api.ApiResponseListener;
import app.callbacks.CallbackHandler;
import app.handlers.CallbackDispatcher;

public class ApiClientTest extends AppTest {

    /** Keeps what the client hands its listener. */
    static final class Answer implements ApiResponseListener {
        boolean started;
        JSONObject json;
        String failure;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void handleJsonResponse(JSONObject json) {
            this.json = json;
        }

        @Override
        public void onMasterResponseFail(String message) {
            failure = message;
        }
    }

    @Test
    public void aPostedProfileIsWhatTheNextGetReads() throws Exception {
        AboutusActivity activity = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        JSONObject profile = new JSONObject().put("Id", ASHA).put("FirstName", "Asha").put("LastName", "Menon").put("PrefLangId", 1);
        Answer post = new Answer();
        new CallbackDispatcher(22, false).sendRequest(activity, post,
                new JSONObject().put("UserRegistration", profile).put("Type", 1), "https://api.appointments.example/User/RegisterUserCountryCode");
        assertTrue(post.started);
        waitUntil(() -> post.json != null);
        assertTrue(post.json.getBoolean("Status"));
        Answer get = new Answer();
        new CallbackHandler(17).fetchUrl(activity, get, "https://api.appointments.example/User/GetProfileInfoSettings?UserId=" + ASHA);
        assertTrue(get.started);
        waitUntil(() -> get.json != null);
        assertEquals("Menon", get.json.getJSONObject("Response").getString("LastName"));
    }

    @Test
    public void failingAnswersReachTheListenersFailureCall() throws Exception {
        AboutusActivity activity = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        Answer missing = new Answer(), offline = new Answer();
        new CallbackHandler(17).fetchUrl(activity, missing, "https://api.appointments.example/User/NoSuchCall");
        new CallbackDispatcher(22, false).sendRequest(activity, offline, new JSONObject(), "https://unknown.example/User/UserJoinQueue");
        waitUntil(() -> missing.failure != null && offline.failure != null);
        assertEquals("Not found", missing.failure);
        assertEquals("Network Connectivity Problem", offline.failure);
    }
}
