/*
 * MeasurementComponent subclass that adds nothing beyond passing the log to its parent.
 */
package measurement;

/**
 * GMS measurement's log component.
 */
public class LoggingComponent extends MeasurementComponent {

    public LoggingComponent(MeasurementLog log) {
        super(log);
    }
}
