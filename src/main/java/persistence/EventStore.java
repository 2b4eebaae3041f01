/*
 * Its empty close lets it stand wherever a ClosableRuntime is expected.
 */
package persistence;

import runtime.ClosableRuntime;

/** datatransport EventStore. No events are stored in this app, so closing has nothing to release. */
public class EventStore implements ClosableRuntime {

    @Override
    public void close() {
    }
}
