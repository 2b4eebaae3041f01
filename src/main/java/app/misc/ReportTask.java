/*
 * Callable that captures an uncaught exception with its thread and time; when run, it logs them at
 * error level and returns null.
 */
package app.misc;

import android.util.Log;

import app.crash.settings.SettingsController;

import java.util.concurrent.Callable;

/** Crashlytics' handling of one uncaught exception, run on the controller's background worker. */
public class ReportTask implements Callable<Object> {
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;

    public ReportTask(CrashlyticsController controller, long timestamp, Throwable throwable, Thread thread,
                      SettingsController settings) {
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    /** Logs the fatal exception with its thread and time. */
    @Override
    public Object call() {
        // For thread main and timestamp 42 the message reads "Fatal exception on thread main at
        // 42", and the throwable's stack trace follows.
        Log.e("FirebaseCrashlytics", "Fatal exception on thread " + thread.getName() + " at " + timestamp, throwable);
        // Returns null because a Callable must return a value; BackgroundWorker.submitTask would
        // hold it as the task result.
        return null;
    }
}
