package app.transport;

import api.Encoding;
import api.Transformer;
import app.callbacks.PreferenceStore;
import inject.Provider;

/**
 * Kind 0: datatransport TransportImpl, a named transport of one backend. Kind 1: the
 * DefaultScheduler's inputs (clock, backend registry, work scheduler, event store, lock).
 */
public final class Transport {
    public final int kind;

    public TransportBackend backend;
    public String name;
    public Encoding encoding;
    public Transformer transformer;
    public TransportRuntime runtime;

    public Provider clock;
    public Provider backendRegistry;
    public PreferenceStore workScheduler;
    public Provider eventStore;
    public Provider guard;

    public Transport(TransportBackend backend, String name, Encoding encoding, Transformer transformer,
                     TransportRuntime runtime, int kind) {
        this.kind = kind;
        this.backend = backend;
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
        this.runtime = runtime;
    }

    public Transport(Provider clock, Provider backendRegistry, PreferenceStore workScheduler, Provider eventStore,
                     Provider guard, int kind) {
        this.kind = kind;
        this.clock = clock;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
