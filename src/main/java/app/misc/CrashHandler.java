/*
 * Holds one atomic flag, false at start, that threads can test and set without locking.
 */
package app.misc;

import java.util.concurrent.atomic.AtomicBoolean;

/** Crashlytics uncaught-exception handler: whether it is handling a crash right now. */
public class CrashHandler {
    public final AtomicBoolean handling = new AtomicBoolean();
}
