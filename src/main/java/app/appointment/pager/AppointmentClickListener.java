/*
 * Each constructor copies the activity, vendor id and address when the listener is created. Later
 * changes to the appointment or vendor fields therefore do not reach a listener that is already
 * set on a view. onClick needs nothing else to start either intent.
 */
package app.appointment.pager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import models.AppointmentDetails;
import models.VendorItem;

/**
 * Click handler of the vendor parts of an appointment card and of a search-result card. Kind 3
 * (the locate icon) shows the vendor's address in a maps app; every other kind opens the
 * vendor's details screen.
 */
public final class AppointmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final int vendorId;
    public final String address;

    /** The reschedule button of an appointment card. */
    public AppointmentClickListener(AppointmentPagerAdapter adapter, AppointmentDetails appointment) {
        // Passes position 0 and kind 1, so this button takes the details-screen path.
        this(adapter, appointment, 0, 1);
    }

    public AppointmentClickListener(AppointmentPagerAdapter adapter, AppointmentDetails appointment, int position, int kind) {
        this.kind = kind;
        this.activity = adapter.activity;
        this.vendorId = appointment.vendorId;
        this.address = appointment.vendorAddress;
    }

    /** The footer of a search-result card. */
    public AppointmentClickListener(ServiceQueueAdapter adapter, int position, VendorItem vendor) {
        // The kind is fixed at 0, so a search-result footer always opens the details screen and
        // never the map.
        this.kind = 0;
        this.activity = adapter.fragment;
        this.vendorId = vendor.id;
        this.address = vendor.address;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 3) {
            // The address is URI-encoded into a geo query with coordinates 0,0, so the maps app
            // searches by text; "12 Main St" becomes q=12%20Main%20St.
            Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
            activity.startActivity(map);
            return;
        }
        Intent intent = new Intent(activity, SearchResultDetailsScreenActivity.class);
        // Sent as an int extra under VENDOR_ID, so the receiver must read it with getIntExtra.
        intent.putExtra("VENDOR_ID", vendorId);
        activity.startActivity(intent);
        // Zero for both animation ids turns off the enter and exit transitions.
        activity.overridePendingTransition(0, 0);
    }
}
