/*
 * Value built from a backend name and extra bytes; the static builder() hands out a new
 * PreferenceStore to set those fields on.
 */
package app.transport;

import app.callbacks.PreferenceStore;

/** datatransport TransportContext, built from a backend name and its extras. */
public final class TransportBackend {

    public TransportBackend(String backendName, byte[] extras) {
    }

    /** A builder: set backendName and extras on it, then build(). */
    public static PreferenceStore builder() {
        // A fresh store on every call, so two builders never share state.
        return new PreferenceStore();
    }
}
