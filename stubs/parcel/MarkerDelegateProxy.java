// Stand-in for the Google Maps client proxy of IMarkerDelegate (a marker held by the maps service).
package parcel;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.E_2;

public class MarkerDelegateProxy extends E_2 implements MarkerDelegate {

    public MarkerDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
