// Stand-in for Google Tasks' Task: a finished task (its result or its exception). Listeners run
// through the executor they are given.
package tasks;

import java.util.concurrent.Executor;

import remote.ErrorCallback;
import results.ResultListener;

public class Task<T> {

    public final T result;
    public final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Task<T> addOnSuccessListener(Executor executor, SuccessListener listener) {
        if (isSuccessful()) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnSuccessListener(Executor executor, ResultListener listener) {
        if (isSuccessful()) {
            executor.execute(() -> listener.onResult(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(Executor executor, ErrorCallback listener) {
        if (!isSuccessful()) {
            executor.execute(() -> listener.onException(exception));
        }
        return this;
    }

    public Task<T> addOnFailureListener(Executor executor, FailureListener listener) {
        if (!isSuccessful()) {
            executor.execute(() -> listener.onFailure(exception));
        }
        return this;
    }

    public Task<T> addOnCompleteListener(CompletionListener listener) {
        TaskExecutors.MAIN_THREAD.execute(() -> listener.onComplete(this));
        return this;
    }
}
