// Stand-in for Google Play services' parcel helper: writes an interface's binder.
package parcel;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtils {

    public static int parcelFlag = 0;

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
