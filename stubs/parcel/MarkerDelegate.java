// Stand-in for the Google Maps IMarkerDelegate interface.
package parcel;

import android.os.IInterface;

public interface MarkerDelegate extends IInterface {
}
