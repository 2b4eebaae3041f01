/*
 * Owns one PendingResult and completes it exactly once.
 */
package app.tasks;

/**
 * Google Tasks' TaskCompletionSource: completes its task with a result.
 */
public class TaskCompletionSource {

    public final PendingResult task = new PendingResult();

    public void setResult(Object result) {
        // A second setResult throws, so the first result is never overwritten.
        if (task.isComplete()) {
            throw new IllegalStateException("Task is already complete");
        }
        task.complete(result);
    }
}
