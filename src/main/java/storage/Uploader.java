/*
 * Declares the uploader's dependencies in its constructor, which stores none of them, so an
 * instance carries no state.
 */
package storage;

import app.callbacks.PreferenceStore;
import factory.ContextHolder;
import inject.Provider;

/**
 * datatransport Uploader, built with the context, backend registry, event store, work scheduler,
 * clocks and lock it uploads with.
 */
public class Uploader {

    public Uploader(ContextHolder context, Provider backendRegistry, Provider eventStore,
                    PreferenceStore workScheduler, Provider clock, Provider uptimeClock, Provider guard) {
    }
}
