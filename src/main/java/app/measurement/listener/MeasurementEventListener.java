package app.measurement.listener;

/**
 * GMS measurement's AppMeasurementSdk.OnEventListener role.
 */
public interface MeasurementEventListener {
}
