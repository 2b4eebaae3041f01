/*
 * Turns a successful input into the next PendingResult and may throw to signal failure.
 */
package app.tasks;

/**
 * Google Tasks' SuccessContinuation: the next task, made from a successful result.
 */
public interface ResultContinuation {

    PendingResult then(Object input) throws Exception;
}
