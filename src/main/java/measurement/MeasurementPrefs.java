/*
 * Keeps the measurement values in atomic holders, so threads can read and set each one without
 * locks. isSessionExpired measures a given time against lastActiveTime with the 30-minute timeout.
 */
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * GMS measurement's stored values: the deferred deep link, the session and the referrer.
 */
public class MeasurementPrefs {

    /** A session ends after 30 minutes without activity. */
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    public final AtomicLong savedLinkTime = new AtomicLong();
    public final AtomicReference<String> savedLink = new AtomicReference<>();
    public final AtomicBoolean sessionPending = new AtomicBoolean();
    public final AtomicLong lastActiveTime = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> referrer = new AtomicReference<>();

    public boolean isSessionExpired(long time) {
        // The test is strictly greater than. With lastActiveTime 0, a time of 1,800,000 gives
        // false and 1,800,001 gives true, so time must come from the same clock as lastActiveTime.
        return time - lastActiveTime.get() > SESSION_TIMEOUT_MS;
    }
}
