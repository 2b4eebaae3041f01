/*
 * Keeps one shared encoder instance in a static final field, created when the class is first
 * initialized.
 */
package app.transport;

/**
 * Generated datatransport object encoder for global metrics (schema.Bravo);
 * ModuleRegistry registers its one instance.
 */
public final class GlobalMetricsEncoder {
    public static final GlobalMetricsEncoder instance = new GlobalMetricsEncoder();
}
