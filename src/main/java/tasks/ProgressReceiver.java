package tasks;

/** Google Tasks TaskCompletionSource: setResult completes its task with the result. */
public class ProgressReceiver {
    public Task<Object> task;

    public void setResult(Object result) {
        task = new Task<>(result, null);
    }
}
