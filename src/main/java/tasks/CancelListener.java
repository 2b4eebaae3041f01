/*
 * A single callback, invoked when the watched task is canceled.
 */
package tasks;

/**
 * Google Tasks' OnCanceledListener.
 */
public interface CancelListener {

    void onCanceled();
}
