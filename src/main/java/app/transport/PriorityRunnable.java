/*
 * Wraps a Runnable, with mode choosing how run calls it. Mode 0 logs any Exception under the
 * Executor tag instead of throwing, 1 runs it plainly and uses its toString, 2 first lowers the
 * thread to background priority 10, and any other mode resets the priority to the default 0.
 */
package app.transport;

import android.os.Process;

import util.Logging;

public final class PriorityRunnable implements Runnable {
    public final int mode;
    public final Runnable delegate;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    delegate.run();
                } catch (Exception e) {
                    Logging.logError("Executor", "Background execution failure.", e);
                }
                break;
            case 1:
                delegate.run();
                break;
            case 2:
                // The priority change stays on the thread after run returns.
                Process.setThreadPriority(10);
                delegate.run();
                break;
            default:
                Process.setThreadPriority(0);
                delegate.run();
                break;
        }
    }

    public PriorityRunnable(Runnable runnable, int mode) {
        this.mode = mode;
        delegate = runnable;
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1:
                return delegate.toString();
            default:
                return super.toString();
        }
    }
}
