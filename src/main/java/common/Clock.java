/*
 * A single method returning the current time in milliseconds, so callers can be given a different
 * time source.
 */
package common;

/**
 * Crashlytics' CurrentTimeProvider.
 */
public interface Clock {

    long currentTimeMillis();
}
