/*
 * Final class with two constructors chosen by argument types. One takes a backend, name, encoding,
 * transformer and runtime; the other takes clock, registry, scheduler, event store and guard
 * inputs. Each also takes a kind code.
 */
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

    public Transport(TransportBackend backend, String name, Encoding encoding, Transformer transformer,
                     TransportRuntime runtime, int kind) {
    }

    public Transport(Provider clock, Provider backendRegistry, PreferenceStore workScheduler, Provider eventStore,
                     Provider guard, int kind) {
    }
}
