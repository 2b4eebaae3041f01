/*
 * On each get, supplies a ClockProvider backed by System.currentTimeMillis, so readings are
 * wall-clock milliseconds since the epoch.
 */
package clock;

import inject.Provider;
import time.ClockProvider;

/** datatransport TimeModule's clock factory: provides a wall-time clock. */
public final class ClockFactory implements Provider {

    public ClockFactory(int kind) {
    }

    @Override
    public Object get() {
        // Wall time, not a monotonic clock: a reading can jump if the device clock is changed.
        return (ClockProvider) System::currentTimeMillis;
    }
}
