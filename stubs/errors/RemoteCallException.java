// Stand-in for Google Maps' RuntimeRemoteException: a RemoteException rethrown unchecked.
package errors;

import android.os.RemoteException;

public class RemoteCallException extends RuntimeException {

    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
