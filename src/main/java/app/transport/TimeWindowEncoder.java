/*
 * Keeps one shared encoder instance in a static final field, created when the class is first
 * initialized.
 */
package app.transport;

/**
 * Generated datatransport object encoder for a metrics time window (schema.Gamma);
 * ModuleRegistry registers its one instance.
 */
public final class TimeWindowEncoder {
    public static final TimeWindowEncoder instance = new TimeWindowEncoder();
}
