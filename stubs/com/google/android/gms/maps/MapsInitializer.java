// Stand-in for Google Maps' MapsInitializer: sets up the camera-update factory of the maps service.
package com.google.android.gms.maps;

import android.content.Context;

import camera.CameraUpdateHelper;
import com.google.android.gms.internal.measurement.E_2;

public final class MapsInitializer {

    /**
     * The context is ignored and nothing is returned here, unlike Google Maps, whose initialize
     * returns a ConnectionResult code.
     */
    public static synchronized void initialize(Context context) {
        if (CameraUpdateHelper.delegate == null) {
            CameraUpdateHelper.delegate = new E_2(new CameraUpdateFactory(), CameraUpdateFactory.DESCRIPTOR, 0);
        }
    }
}
