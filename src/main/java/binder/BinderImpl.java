/*
 * Holds a remote IBinder and its interface descriptor by handing both to E_2, with a fixed 0 as
 * the third argument.
 */
package binder;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.E_2;

/** GMS service proxy over a remote binder. */
public class BinderImpl extends E_2 {

    public BinderImpl(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
