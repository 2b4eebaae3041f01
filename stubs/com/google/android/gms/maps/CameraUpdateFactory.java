// Stand-in for the Google Maps service's ICameraUpdateFactoryDelegate (no drawing): it answers
// zoomTo (4) and newLatLngZoom (9) with a CameraUpdate wrapped in a binder.
package com.google.android.gms.maps;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import wrappers.ObjectWrapper;

public final class CameraUpdateFactory extends Binder {

    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate";

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        CameraUpdate update;
        switch (code) {
            case 4:
                update = new CameraUpdate(null, data.readFloat());
                break;
            case 9:
                LatLng target = new LatLng(data.readDouble(), data.readDouble());
                update = new CameraUpdate(target, data.readFloat());
                break;
            // Only zoomTo and newLatLngZoom are answered; the Maps service also answers its other
            // camera update calls.
            default:
                return false;
        }
        reply.writeNoException();
        reply.writeStrongBinder(new ObjectWrapper(update));
        return true;
    }
}
