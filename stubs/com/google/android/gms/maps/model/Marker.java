// Stand-in for a marker held by the Google Maps service (IMarkerDelegate, no drawing): it keeps
// its position and title and answers getTitle (6).
package com.google.android.gms.maps.model;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public final class Marker extends Binder {

    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public final LatLng position;
    public final String title;

    public Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes other than 6 get only Binder's default handling, so the other IMarkerDelegate
        // calls go unanswered here.
        if (code != 6) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        reply.writeNoException();
        reply.writeString(title);
        return true;
    }
}
