package runnables;

import app.queue.handlers.QueueResponseHandler;

/**
 * Posted 500 ms after a response to close the shared progress dialog. The kind only tells the
 * posting handlers apart.
 */
public class ShowDelayedRunnable implements Runnable {

    public final int kind;

    public ShowDelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        QueueResponseHandler.dismissProgressDialog();
    }
}
