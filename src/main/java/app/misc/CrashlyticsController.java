/*
 * Groups the single-thread background worker, an optional uncaught-exception handler and the log
 * manager; the worker and log manager are created with the controller, and the handler stays null
 * until it is assigned.
 */
package app.misc;

/**
 * Crashlytics' CrashlyticsController: writes logs and reports on its background worker.
 */
public class CrashlyticsController {

    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
    /** The uncaught-exception handler, once one is installed. */
    public CrashHandler handler;
    /** Where log messages of the current session go. */
    public final LogFileManager logManager = new LogFileManager();
}
