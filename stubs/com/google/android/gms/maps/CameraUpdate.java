// Stand-in for Google Maps' CameraUpdate as the map side sees it: a new target and/or zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    /** The new camera target, or null to keep the current one. */
    public final LatLng target;
    /** The new zoom, or NaN to keep the current one. */
    public final float zoom;

    public CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
