/*
 * Clears HomeActivity's exitPending flag when run, so whoever posts it with a delay decides how
 * long the exit window stays open.
 */
package tasks;

import com.queue.user.activityes.HomeActivity;

/**
 * Kind 13: two seconds after the first Back press on HomeActivity, a second press no longer exits.
 */
public final class DelayedTask implements Runnable {
    public final HomeActivity activity;

    public DelayedTask(HomeActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.exitPending = false;
    }
}
