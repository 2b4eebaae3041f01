/*
 * Passes session work through to the measurement service. Thread checks go to the service's
 * scheduler and the prefs check goes to MeasurementService.requireInitialized, while the tracker
 * keeps its own EventLogger.
 */
package measurement;

/**
 * GMS measurement's session manager: starts and refreshes sessions of the measurement service.
 */
public class SessionTracker extends MeasurementComponent {

    public final MeasurementService service;
    private final EventLogger events = new EventLogger();

    public SessionTracker(MeasurementLog log, MeasurementService service) {
        super(log);
        this.service = service;
    }

    public void assertOnWorkerThread() {
        service.scheduler.assertOnWorkerThread();
    }

    public void checkInitialized() {
        // Throws IllegalStateException when the service was built with null prefs.
        MeasurementService.requireInitialized(service.prefs);
    }

    public MeasurementPrefs prefs() {
        return service.prefs;
    }

    public EventLogger events() {
        return events;
    }
}
