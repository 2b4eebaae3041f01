/*
 * Keeps one shared encoder instance in a static final field, created when the class is first
 * initialized.
 */
package app.transport;

/**
 * Generated datatransport object encoder for client metrics (schema.Alpha);
 * ModuleRegistry registers its one instance.
 */
public final class ClientMetricsEncoder {
    public static final ClientMetricsEncoder instance = new ClientMetricsEncoder();
}
