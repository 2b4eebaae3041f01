/*
 * Adds a final canceled flag alongside the result and exception handed to Task's constructor.
 */
package tasks;

/**
 * Google Tasks' task implementation, which also records whether the task was canceled.
 */
public class TaskImpl<T> extends Task<T> {

    public final boolean canceled;

    public TaskImpl(T result, Exception exception, boolean canceled) {
        super(result, exception);
        this.canceled = canceled;
    }
}
