/*
 * Maps a successful result to the TaskHandle that continues the chain.
 */
package tasks;

/** Google Tasks SuccessContinuation: the next task, made from a successful result. */
public interface SuccessStep {

    TaskHandle then(Object result);
}
