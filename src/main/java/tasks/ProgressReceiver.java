package tasks;

/** Google Tasks TaskCompletionSource: nothing waits on its task, so setResult keeps nothing. */
public class ProgressReceiver {

    public void setResult(Object result) {
    }
}
