// Stand-in for Google Maps' RuntimeRemoteException under the name QueueResponseHandler uses.
package remote;

import android.os.RemoteException;

public class RemoteCallException extends errors.RemoteCallException {

    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
