/*
 * Opens the system location source settings when a dialog button is pressed, from a
 * location-search activity. Both mode branches do the same thing.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.queue.user.activityes.SearchLocationActivity;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final SearchLocationActivity activity;
    public final int mode;

    public LocationSettingsClickListener(SearchLocationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Starting for result under code 9001 hands the return from the settings screen
                // back to the activity under that code.
                activity.startActivityForResult(intent, 9001);
                return;
            default:
                Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivityForResult(intent2, 9001);
                return;
        }
    }
}
