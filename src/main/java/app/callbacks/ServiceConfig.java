/*
 * Plain holder of three providers and an untyped preference store, set and read by other classes;
 * it has no behavior of its own.
 */
package app.callbacks;

import inject.Provider;

/**
 * datatransport's WorkInitializer inputs (clock, event store, scheduler and the store), also read
 * by ExecutorAdapter mode 3 as the holder of a Handler in preferenceStore.
 */
public class ServiceConfig {
    public Provider sharedProvider;
    public Provider runtimeProvider;
    public Object preferenceStore;
    public Provider schedulerProvider;
}
