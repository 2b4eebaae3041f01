package tasks;

import client.TransactionHost;

/** GMS RemoteCall: sends one call over the client's binder and completes the receiver. */
public interface RemoteCall {

    void writeAndTransact(TransactionHost host, ProgressReceiver receiver);
}
