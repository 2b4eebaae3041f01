/*
 * Pairs the lifecycle state an operation waits for with the work it runs.
 */
package wrappers;

/** GMS DeferredLifecycleHelper operation: the lifecycle state it belongs to, and the work. */
public interface PendingOperation {

    int getState();

    void run();
}
