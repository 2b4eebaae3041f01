/*
 * Keeps one shared encoder instance in a static final field, created when the class is first
 * initialized.
 */
package app.transport;

/**
 * Generated datatransport object encoder for dropped log events (schema.Delta);
 * ModuleRegistry registers its one instance.
 */
public final class LogEventDroppedEncoder {
    public static final LogEventDroppedEncoder instance = new LogEventDroppedEncoder();
}
