// Stand-in for the Google Maps IGoogleMapDelegate proxy as QueueResponseHandler names its calls
// (obtainParcel / transactForReply / transactOneway).
package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.E_2;

public class MapDelegate extends E_2 {

    public MapDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    public Parcel obtainParcel() {
        return D();
    }

    public Parcel transactForReply(Parcel data, int code) throws RemoteException {
        return C(data, code);
    }

    /** One-way call: no reply parcel. */
    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            c.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
