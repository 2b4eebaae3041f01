// Stand-in for Google Tasks' Task of a dynamic-link lookup, with its activity-scoped listeners
// (addOnSuccessListener / addOnFailureListener(Activity, ..)), run on the main thread.
package tasks;

import android.app.Activity;

import links.DynamicLinkResult;
import results.ResultListener;

public class TaskResult extends Task<DynamicLinkResult> {

    public TaskResult(DynamicLinkResult result, Exception exception) {
        super(result, exception);
    }

    public TaskResult addSuccessListener(Activity activity, ResultListener listener) {
        addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }

    public TaskResult addFailureListener(Activity activity, FailureListener listener) {
        addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
        return this;
    }
}
