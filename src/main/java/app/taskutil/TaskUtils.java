package app.taskutil;

import app.tasks.ProgressReceiver;
import app.tasks.PendingResult;

/**
 * Google Tasks' Tasks.forResult.
 */
public final class TaskUtils {

    private TaskUtils() {
    }

    public static PendingResult completed(Object result) {
        ProgressReceiver source = new ProgressReceiver();
        source.setResult(result);
        return source.task;
    }
}
