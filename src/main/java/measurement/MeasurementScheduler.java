/*
 * Remembers one worker thread and lets callers check that they are running on it.
 */
package measurement;

/**
 * GMS measurement's worker: the thread its work must run on.
 */
public class MeasurementScheduler {

    public final Thread workerThread;

    public MeasurementScheduler(Thread workerThread) {
        this.workerThread = workerThread;
    }

    public void assertOnWorkerThread() {
        // Compares threads by identity, so any other thread gets IllegalStateException.
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
