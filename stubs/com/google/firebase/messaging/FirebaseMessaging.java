// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: the device's registration token,
// made once per process (there is no messaging server).
package com.google.firebase.messaging;

import java.util.UUID;

import tasks.Task;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * A new random token each time the process starts, unlike FCM, whose token lasts across
     * restarts until it is rotated.
     */
    private final String token = "stand-in-token-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return new Task<>(token, null);
    }
}
