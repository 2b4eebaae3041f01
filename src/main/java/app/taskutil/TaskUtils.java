/*
 * Non-instantiable helper that returns a PendingResult already completed with the given value,
 * built through a fresh completion source.
 */
package app.taskutil;

import app.tasks.TaskCompletionSource;
import app.tasks.PendingResult;

/**
 * Google Tasks' Tasks.forResult.
 */
public final class TaskUtils {

    private TaskUtils() {
    }

    public static PendingResult completed(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(result);
        return source.task;
    }
}
