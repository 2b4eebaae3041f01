/*
 * Non-instantiable helper that unwraps an already finished Task, rethrowing its exception or
 * returning its result.
 */
package app.misc;

import tasks.Task;

/** Crashlytics Utils.awaitEvenIfOnMainThread for a task that is already complete. */
public final class ReportSender {

    private ReportSender() {
    }

    /** Returns the task's result, or throws its exception. */
    public static Object awaitResult(Task task) throws Exception {
        // The exception is checked first, so a task holding both a result and an exception throws.
        Exception exception = task.getException();
        if (exception != null) {
            throw exception;
        }
        return task.getResult();
    }
}
