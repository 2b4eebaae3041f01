// Stand-in for the Google Maps client proxy of IGoogleMapDelegate (the map the maps service hands
// to the map-ready callback).
package delegates;

import android.os.IBinder;

import maps.MapDelegate;

public class GoogleMapDelegate extends MapDelegate {

    public GoogleMapDelegate(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
