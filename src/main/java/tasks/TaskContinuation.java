/*
 * Both overloads return null by default; a TaskHandle argument picks the second, more specific
 * one, which declares no checked exception.
 */
package tasks;

/**
 * Google Tasks' Continuation: the next result, made from a completed task.
 */
public interface TaskContinuation {

    default Object then(Task<?> task) throws Exception {
        return null;
    }

    /** The same, for the task under the name CallbackHub gives it. */
    default Object then(TaskHandle task) {
        return null;
    }
}
