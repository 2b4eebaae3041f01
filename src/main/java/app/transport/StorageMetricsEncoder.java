/*
 * Keeps one shared encoder instance in a static final field, created when the class is first
 * initialized.
 */
package app.transport;

/**
 * Generated datatransport object encoder for storage metrics (schema.Foxtrot);
 * ModuleRegistry registers its one instance.
 */
public final class StorageMetricsEncoder {
    public static final StorageMetricsEncoder instance = new StorageMetricsEncoder();
}
