package N2;

/** Google Tasks TaskCompletionSource: nothing waits on its task, so c(e) keeps nothing. */
public class l_2 {

    public void c(Exception e) {
    }
}
