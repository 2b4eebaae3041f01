package app.transport;

import app.callbacks.PreferenceStore;

/** datatransport TransportContext: the backend name and its extras. */
public final class TransportBackend {
    public final String backendName;
    public final byte[] extras;

    public TransportBackend(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    /** A builder: set backendName and extras on it, then build(). */
    public static PreferenceStore builder() {
        return new PreferenceStore();
    }
}
