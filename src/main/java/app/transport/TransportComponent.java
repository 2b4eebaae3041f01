/*
 * Holds the providers wired by TransportComponentBuilder.buildComponent. Closing it closes
 * whatever runtimeProvider supplies, so that field must be set before close is called.
 */
package app.transport;

import java.io.Closeable;

import handlers.MultiHandler;
import factory.ContextHolder;
import inject.Provider;
import runtime.ClosableRuntime;

public final class TransportComponent implements Closeable {
    public Provider sharedProvider;
    public ContextHolder contextHolder;
    public Provider backendProvider;
    public MultiHandler schedulerFactory;
    public Provider runtimeProvider;
    public Provider transportProvider;

    @Override
    public final void close() {
        ((ClosableRuntime) runtimeProvider.get()).close();
    }
}
