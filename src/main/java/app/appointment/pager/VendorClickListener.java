/*
 * Opens a vendor's detail screen when a search result row is clicked. It reads the SearchFragment
 * stored in the adapter's tag field and drops taps that come within 500 ms of the last accepted
 * one. It then stores the vendor id in the shared AppConstants.vendorId and starts
 * SearchResultDetailsScreenActivity with that id as a "VENDOR_ID" extra. The debounce time lives
 * on the fragment, so every row's listener shares one window.
 */
package app.appointment.pager;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import app.appointment.SearchFragment;
import config.AppConstants;
import common.BaseClickListener;
import models.VendorItem;

import java.util.ArrayList;

public final class VendorClickListener extends BaseClickListener {
    /**
     * Its tag must hold a SearchFragment, or the cast in onItemClick throws.
     */
    public final ServiceQueueAdapter fragment;

    /**
     * Index into the fragment's results, captured when the listener is built.
     */
    public final int position;

    public VendorClickListener(ServiceQueueAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onUnusedAttach(View paramView) {}

    @Override
    public final void onItemClick(View paramView) {
        SearchFragment searchFragment = (SearchFragment) this.fragment.tag;
        // Any exception in the timing check is swallowed and the click goes on to open the
        // details.
        try {
            // Ignore clicks that follow the previous one within 500 ms
            if (SystemClock.elapsedRealtime() - searchFragment.lastRequestTime < 500L) {
                return;
            }
            // Only accepted clicks update the time, so the window runs from the last opened click:
            // with the last at 1000 ms, a tap at 1300 ms is dropped and one at 1600 ms opens and
            // becomes the new mark.
            searchFragment.lastRequestTime = SystemClock.elapsedRealtime();
        } catch (Exception exception) {}
        ArrayList results = searchFragment.results;
        int position = this.position;
        // The id goes into the shared AppConstants.vendorId before the details screen starts and
        // is also passed as the extra; a position past the end of results throws here.
        AppConstants.vendorId = ((VendorItem) results.get(position)).id;
        Intent intent = new Intent(searchFragment.getActivity(), SearchResultDetailsScreenActivity.class);
        intent.putExtra("VENDOR_ID", ((VendorItem) results.get(position)).id);
        searchFragment.startActivity(intent);
        // Passing 0 for both animations starts the new screen without a transition.
        searchFragment.getActivity().overridePendingTransition(0, 0);
    }
}
