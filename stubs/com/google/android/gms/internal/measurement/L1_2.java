// Stand-in for Google Maps' SupportMapFragment map-delegate wrapper (in this package):
// g(..) is the fragment's getMapAsync.
package com.google.android.gms.internal.measurement;

import app.appointment.FragmentTarget;
import com.google.android.gms.maps.SupportMapFragment;
import delegates.MapFragmentDelegate;

public final class L1_2 {

    public final SupportMapFragment fragment;

    public L1_2(SupportMapFragment fragment, MapFragmentDelegate delegate) {
        this.fragment = fragment;
    }

    public void g(FragmentTarget callback) {
        fragment.getMapAsync(callback);
    }
}
