/*
 * One click listener class serves two adapters, chosen by kind; owner and position are fixed when
 * the listener is built. Kind 1 toggles which FAQ row is expanded and redraws the list. Every
 * other kind copies the tapped location into the AppConstants static fields and closes the search
 * screen.
 */
package handlers;

import android.view.View;

import app.appointment.pager.FaqAdapter;
import app.appointment.pager.MultiTypeListAdapter;
import com.queue.user.activityes.SearchLocationActivity;
import config.AppConstants;
import models.LocationItem;

/**
 * Row click of a list: kind 1 opens or closes an FAQ answer (owner FaqAdapter), any other kind
 * picks a recent search area in SearchLocationActivity (owner MultiTypeListAdapter) and closes it.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public LocationClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // owner must match kind; a mismatched pair fails with ClassCastException in the casts
        // below.
        switch (kind) {
            case 1:
                FaqAdapter faqAdapter = (FaqAdapter) owner;
                // A second tap on the open answer closes it.
                faqAdapter.position_selected = faqAdapter.position_selected == position ? -1 : position;
                // Redraws every row, so the previously open answer closes too. With
                // position_selected at 2, tapping row 2 sets -1 and tapping row 5 sets 5.
                faqAdapter.notifyDataSetChanged();
                return;
            default:
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) owner;
                // position must still index the adapter's items, and those items must be
                // LocationItem values.
                LocationItem item = (LocationItem) adapter.items.get(position);
                // Name, latitude and longitude are written together, so the static fields describe
                // one place.
                AppConstants.searchArea = item.name;
                AppConstants.latitude = item.latitude;
                AppConstants.longitude = item.longitude;
                SearchLocationActivity activity = (SearchLocationActivity) adapter.activity;
                // Calling overridePendingTransition(0, 0) right after finish closes the screen
                // without an exit animation.
                activity.finish();
                activity.overridePendingTransition(0, 0);
                return;
        }
    }
}
