/*
 * Process-wide singleton created lazily by the first getInstance call; its constructor marks the
 * SessionState as initialized. ensureInitialized is a static guard that rejects a missing state
 * and an uninitialized state, each with its own message.
 */
package app.measurement;

import android.content.Context;

/**
 * GMS measurement's scion: one instance per process, holding its logger component.
 */
public class SessionManager {

    private static SessionManager instance;

    public final SessionState state = new SessionState();

    private SessionManager(Context context) {
        state.initialized = true;
    }

    /**
     * Synchronized on the class, so two threads can't both see null and create two instances;
     * later calls return the first instance whatever arguments they pass.
     */
    public static synchronized SessionManager getInstance(Context context, Object config, Long initTime) {
        if (instance == null) {
            // The application context is used so the singleton is never built from a shorter-lived
            // Activity context.
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public static void ensureInitialized(SessionState state) {
        if (state == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!state.initialized) {
            throw new IllegalStateException("Component not initialized");
        }
    }
}
