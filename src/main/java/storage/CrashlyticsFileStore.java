package storage;

import app.callbacks.PreferenceStore;
import factory.ContextHolder;
import inject.Provider;

/**
 * datatransport Uploader (not Crashlytics' file store): the context, backend registry, event
 * store, work scheduler, clocks and lock it uploads with.
 */
public class CrashlyticsFileStore {
    public final ContextHolder context;
    public final Provider backendRegistry;
    public final Provider eventStore;
    public final PreferenceStore workScheduler;
    public final Provider clock;
    public final Provider uptimeClock;
    public final Provider guard;

    public CrashlyticsFileStore(ContextHolder context, Provider backendRegistry, Provider eventStore,
                                PreferenceStore workScheduler, Provider clock, Provider uptimeClock, Provider guard) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.guard = guard;
    }
}
