/*
 * Once the map delegate arrives, stores it in the holder, runs every queued PendingOperation
 * first-in first-out and clears the holder's saved state. The constructor's kind is not kept.
 */
package lifecycle;

import app.maps.MapFragmentHolder;
import com.google.android.gms.internal.measurement.L1_2;
import wrappers.PendingOperation;

import java.util.LinkedList;

/**
 * GMS OnDelegateCreatedListener (kind 5): when the map delegate exists, the holder keeps it and
 * runs its queued operations in order.
 */
public class LifecycleCallback {
    public final MapFragmentHolder holder;

    public LifecycleCallback(MapFragmentHolder holder, int kind) {
        this.holder = holder;
    }

    public void setMap(L1_2 delegate) {
        // Stored before the queue drains, so queued operations that read holder.mapDelegate find
        // it.
        holder.mapDelegate = delegate;
        LinkedList queue = (LinkedList) holder.queue;
        // A null queue means nothing was deferred, and only the saved state is cleared.
        if (queue != null) {
            while (!queue.isEmpty()) {
                ((PendingOperation) queue.removeFirst()).run();
            }
        }
        // Cleared only after every queued operation has run.
        holder.savedState = null;
    }
}
