// Stand-in for Google Maps' CameraUpdateFactory (client side): builds camera updates through the
// factory delegate that MapsInitializer sets.
package camera;

import android.os.Parcel;
import android.os.RemoteException;

import checks.Preconditions;
import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.maps.model.LatLng;
import errors.RemoteCallException;
import wrappers.ObjectWrapper;

public final class CameraUpdateHelper {

    /** The ICameraUpdateFactoryDelegate proxy; null until MapsInitializer.initialize runs. */
    public static E_2 delegate;

    public static CameraMove latLngZoom(LatLng latLng, float zoom) {
        E_2 factory = Preconditions.requireNonNull(delegate, "CameraUpdateFactory is not initialized");
        try {
            Parcel data = factory.D();
            data.writeDouble(latLng.latitude);
            data.writeDouble(latLng.longitude);
            data.writeFloat(zoom);
            Parcel reply = factory.C(data, 9);
            CameraMove move = new CameraMove(ObjectWrapper.asInterface(reply.readStrongBinder()));
            reply.recycle();
            return move;
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
    }
}
