/*
 * Serializes work on one dedicated thread. submit queues a callable and returns its Future, while
 * submitTask queues it, blocks the caller until it finishes and packs the outcome into a Task.
 * Because the executor has a single thread, callables run strictly in the order they were
 * submitted.
 */
package app.misc;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import tasks.Task;

/**
 * Crashlytics' CrashlyticsBackgroundWorker: runs its tasks one after another on one thread.
 */
public class BackgroundWorker {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    /**
     * Runs the callable on the worker and waits for it; the returned task holds its result, or the
     * exception it threw.
     */
    public Task<Object> submitTask(Callable<?> callable) {
        Object result = null;
        Exception exception = null;
        try {
            // get() blocks, so calling submitTask from a callable already running on this worker
            // would wait on itself forever.
            result = submit(callable).get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // The callable's own exception is unwrapped; a thrown Error or other non-Exception
            // Throwable leaves the ExecutionException itself.
            exception = cause instanceof Exception ? (Exception) cause : e;
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up the stack still see the
            // interruption.
            Thread.currentThread().interrupt();
            exception = e;
        }
        return new Task<>(result, exception);
    }
}
