/*
 * Ignores every location, status and provider event, so registering it requests location updates
 * without reacting to any of them.
 */
package app.ui.listeners;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class EmptyLocationListener implements LocationListener {
    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public final void onProviderEnabled(String s) {
    }

    @Override
    public final void onProviderDisabled(String s) {
    }
}
