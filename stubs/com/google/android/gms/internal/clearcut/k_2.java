// Stand-in for Google Play services' binder stub base (android.os.Binder + IInterface).
// Subclasses (app.maps.MapCallbackStub) receive the maps callbacks through B(code, data, reply).
package com.google.android.gms.internal.clearcut;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class k_2 extends Binder implements IInterface {

    public k_2(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one call; returns false when the code is not handled. */
    public abstract boolean B(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return B(code, data, reply);
    }
}
