package N2;

/** Google Tasks TaskCompletionSource: c(e) fails the task with e. */
public class l_2 {
    public Exception exception;

    public void c(Exception e) {
        exception = e;
    }
}
