// Stand-in for Google Play services' binder proxy base: it writes the interface
// token and sends calls to a remote IBinder. Maps delegates and other GMS proxies extend it.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class E_2 implements IInterface {

    /** The binder the calls go to. */
    public final IBinder c;
    /** The interface descriptor written at the head of each call. */
    public final String d;

    public E_2(IBinder remote, String descriptor, int kind) {
        this.c = remote;
        this.d = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return c;
    }

    /** A new call parcel holding the interface token. */
    public final Parcel D() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(d);
        return data;
    }

    /** Sends the call and returns the reply; the caller recycles the reply. */
    public final Parcel C(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            c.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends the call and checks its reply for an exception. */
    public final void H(Parcel data, int code) throws RemoteException {
        C(data, code).recycle();
    }
}
