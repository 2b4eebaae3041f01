/*
 * Wraps another continuation and forwards its context and every resume to it unchanged. cancel is
 * the one addition: it resumes the delegate with a failure instead of a value.
 */
package coroutines;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * kotlinx-coroutines' cancellable continuation as Task.await() uses it: resumes the waiting
 * coroutine with the task's outcome.
 */
public class AwaitContinuation<T> implements Continuation<T> {

    public final Continuation<T> delegate;

    public AwaitContinuation(Continuation<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // result is a kotlin.Result value, success or failure, passed through as is.
        delegate.resumeWith(result);
    }

    /** Resumes with a CancellationException (with the cause, if any). */
    public boolean cancel(Throwable cause) {
        // The waiting coroutine sees this exception thrown where it suspended, with the given
        // cause reachable through getCause.
        CancellationException cancellation = new CancellationException("Continuation was cancelled");
        if (cause != null) {
            cancellation.initCause(cause);
        }
        delegate.resumeWith(ResultKt.createFailure(cancellation));
        return true;
    }
}
