/*
 * Write-once result holder: complete records a value and sets the flag, and readers see null and
 * false until then.
 */
package app.tasks;

/**
 * Google Tasks' Task as the settings fetch returns it: a result that is complete once set.
 */
public class PendingResult {

    private boolean complete;
    private Object result;

    public boolean isComplete() {
        return complete;
    }

    public Object getResult() {
        return result;
    }

    /**
     * Package-private, so only classes in this package, such as TaskCompletionSource, can complete
     * it.
     */
    void complete(Object result) {
        this.result = result;
        this.complete = true;
    }
}
