/*
 * Takes a stack trace and returns the frames to keep.
 */
package trace;

/** Crashlytics StackTraceTrimmingStrategy. */
public interface StackTrimmer {

    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
