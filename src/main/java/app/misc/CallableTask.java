/*
 * Callable that writes its tag and timestamp to the owner's log store unless the owner's crash
 * handler is currently handling; call always returns null.
 */
package app.misc;

import logs.LogStore;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
	
    public final CrashlyticsController owner;
    public final long timestamp;
    public final String tag;
	
	public CallableTask(CrashlyticsController controller, long timestamp, String tag) {
        this.owner = controller;
        this.timestamp = timestamp;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        CrashHandler action = owner.handler;
        // A null handler counts as not handling, so the write still happens.
        if (action == null || !action.handling.get()) {
            ((LogStore) owner.logManager.store).write(tag, timestamp);
        }
        return null;
    }
}
