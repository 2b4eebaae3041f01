/*
 * Holds the process-wide transport runtime. initialize builds a TransportComponent once,
 * getInstance returns the runtime its transport provider supplies, and newFactory creates a
 * TransportFactory for the cct backend.
 */
package app.transport;

import android.content.Context;

import api.Encoding;
import app.callbacks.PreferenceStore;
import events.Event;
import init.InitTask;
import persistence.EventStore;
import scheduling.Scheduler;
import scheduling.SchedulerConfig;
import time.ClockProvider;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportRuntime {
    /**
     * Volatile, so the double-checked read in initialize and the read in getInstance see a fully
     * built component.
     */
    public static volatile TransportComponent instance;
    public final ClockProvider wallClock;
    public final ClockProvider monotonicClock;
    public final EventStore eventStore;
    public final Scheduler scheduler;

    public TransportRuntime(ClockProvider wallClock, ClockProvider monotonicClock, EventStore eventStore, Scheduler scheduler, SchedulerConfig config) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        // Constructing a runtime submits an InitTask to the config's executor as a side effect.
        InitTask task = new InitTask(config, 2);
        config.executor.execute(task);
    }

    public final TransportFactory newFactory(Event event) {
        // With no event, only the proto encoding is allowed and extras stay null; otherwise the
        // event's encodings are exposed read-only.
        Set encodings = event != null
                ? Collections.unmodifiableSet(Event.supportedEncodings)
                : Collections.singleton(new Encoding("proto"));
        PreferenceStore backendBuilder = TransportBackend.builder();
        backendBuilder.backendName = "cct";
        String id = event != null ? event.id : null;
        String payload = event != null ? event.payload : null;
        // Extras are the UTF-8 bytes of 1$, the id, a backslash and the payload, so id a with
        // payload p gives 1$a\p. A null id is written as null, a null payload as empty, and extras
        // are null only when both are null.
        backendBuilder.extras = payload == null && id == null ? null
                : ("1$" + id + "\\" + (payload == null ? "" : payload)).getBytes(Charset.forName("UTF-8"));
        TransportBackend transportBackend = backendBuilder.build();
        return new TransportFactory(encodings, transportBackend, this);
    }

    public static TransportRuntime getInstance() {
        TransportComponent component = instance;
        if (component != null) {
            TransportRuntime runtime = (TransportRuntime) component.transportProvider.get();
            return runtime;
        } else {
            // Any call made before initialize fails here.
            throw new IllegalStateException("Not initialized!");
        }
    }

    public static void initialize(Context context) {
        // Double-checked locking: the unsynchronized check skips the lock once the component is
        // built, and the second check stops two racing callers from building it twice.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    TransportComponentBuilder builder = new TransportComponentBuilder();
                    // getClass() makes a null context throw NullPointerException before anything
                    // is built.
                    context.getClass();
                    builder.context = context;
                    instance = builder.buildComponent();
                }
            }
        }
    }
}
