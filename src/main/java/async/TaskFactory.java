/*
 * Non-instantiable helper that wraps a value in a TaskHandle with a null exception, which makes it
 * a task that has already succeeded.
 */
package async;

import tasks.TaskHandle;

/** Google Tasks Tasks.forResult. */
public final class TaskFactory {

    private TaskFactory() {
    }

    /** A task that has already succeeded with the result. */
    public static TaskHandle completed(Object result) {
        return new TaskHandle(result, null);
    }
}
