/*
 * Both setters are empty, so completing a source has no observable effect.
 */
package tasks;

/**
 * Google Tasks TaskCompletionSource: nothing waits on its task, so setResult and setException keep
 * nothing.
 */
public class TaskCompletionSource {

    public void setResult(Object result) {
    }

    public void setException(Exception e) {
    }
}
