/*
 * Provider whose get builds a new object on every call, chosen by kind.
 */
package app.callbacks;

import app.transport.TransportComponentBuilder;
import factory.ContextHolder;
import inject.Provider;
import persistence.EventStore;

/**
 * datatransport factories: kind 2 provides the backend registry of the context in first (a
 * BackendFactory), kind 5 the event store.
 */
public final class FactoryWrapper implements Provider {
    public final int kind;
    public final Object first;

    public FactoryWrapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                // first must be a ContextHolder here, or the cast throws ClassCastException.
                return new TransportComponentBuilder(((ContextHolder) first).context);
            // Every kind other than 2, not just 5, gets a new EventStore.
            default:
                return new EventStore();
        }
    }
}
