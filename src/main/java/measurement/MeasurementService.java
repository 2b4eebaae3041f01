/*
 * Bundles the prefs, flags and scheduler it is given with an enabled flag and its own
 * SessionLifecycle. The static require methods throw IllegalStateException when a part was never
 * created.
 */
package measurement;

/**
 * GMS measurement's scion: its stored values, flags, worker and lifecycle.
 */
public class MeasurementService {

    public final MeasurementPrefs prefs;
    public final MeasurementFlags config;
    public final MeasurementScheduler scheduler;
    /**
     * Starts false and changes only by direct writes, and isEnabled reads it without
     * synchronization.
     */
    public boolean enabled;
    /**
     * Created together with the service, so lifecycle() never returns null.
     */
    private final SessionLifecycle lifecycle = new SessionLifecycle();

    public MeasurementService(MeasurementPrefs prefs, MeasurementFlags config, MeasurementScheduler scheduler) {
        this.prefs = prefs;
        this.config = config;
        this.scheduler = scheduler;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionLifecycle lifecycle() {
        return lifecycle;
    }

    public static void requireInitialized(MeasurementPrefs prefs) {
        if (prefs == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireReady(MeasurementScheduler scheduler) {
        if (scheduler == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
