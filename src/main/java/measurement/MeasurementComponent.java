/*
 * Base class that keeps one MeasurementLog, set at construction and returned unchanged by log.
 */
package measurement;

/**
 * A GMS measurement component with access to the logger.
 */
public class MeasurementComponent {

    private final MeasurementLog log;

    public MeasurementComponent(MeasurementLog log) {
        this.log = log;
    }

    public MeasurementLog log() {
        return log;
    }
}
