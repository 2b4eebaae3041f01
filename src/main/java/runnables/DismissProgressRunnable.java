/*
 * run calls QueueResponseHandler's static dismissProgressDialog; the constructor's kind argument
 * is not kept.
 */
package runnables;

import app.queue.handlers.QueueResponseHandler;

/**
 * Posted 500 ms after a response to close the shared progress dialog.
 */
public class DismissProgressRunnable implements Runnable {

    public DismissProgressRunnable(int kind) {
    }

    @Override
    public void run() {
        QueueResponseHandler.dismissProgressDialog();
    }
}
