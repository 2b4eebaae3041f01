// Stand-in for Google Play services' ObjectWrapper (com.google.android.gms.dynamic): a binder that
// carries one object within this process.
package wrappers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class ObjectWrapper extends Binder implements WrappedObject {

    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static WrappedObject asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof WrappedObject) {
            return (WrappedObject) local;
        }
        return () -> binder;
    }

    /** The object a wrapper binder of this process carries. */
    public static Object unwrap(IBinder binder) {
        return ((ObjectWrapper) binder.queryLocalInterface(DESCRIPTOR)).wrapped;
    }
}
