/*
 * Appends one message, tagged with the timestamp the caller supplies.
 */
package logs;

/** Crashlytics log file store: appends one message with its timestamp. */
public interface LogStore {

    void write(String message, long timestamp);
}
