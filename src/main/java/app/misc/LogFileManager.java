/*
 * Holds the LogStore for the current session; null until assigned.
 */
package app.misc;

import logs.LogStore;

/** Crashlytics LogFileManager: the store the current session's log goes to. */
public class LogFileManager {
    public LogStore store;
}
