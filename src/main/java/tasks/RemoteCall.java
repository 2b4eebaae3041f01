/*
 * One method: write the call through host, then settle taskSource with its outcome.
 */
package tasks;

import client.TransactionHost;

/** GMS RemoteCall: sends one call over the client's binder and completes the task source. */
public interface RemoteCall {

    void writeAndTransact(TransactionHost host, TaskCompletionSource taskSource);
}
