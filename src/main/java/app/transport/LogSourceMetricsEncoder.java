/*
 * Keeps one shared encoder instance in a static final field, created when the class is first
 * initialized and used everywhere.
 */
package app.transport;

/**
 * Generated datatransport object encoder for per-log-source metrics (schema.Epsilon);
 * ModuleRegistry registers its one instance.
 */
public final class LogSourceMetricsEncoder {
    public static final LogSourceMetricsEncoder instance = new LogSourceMetricsEncoder();
}
