/*
 * Final class whose only member is a constructor taking a VendorListFragment.
 */
package app.listeners;

import app.appointment.VendorListFragment;

/**
 * Kept by VendorListFragment as the tag of its results adapter.
 */
public final class ItemClickHandler {

    public ItemClickHandler(VendorListFragment fragment) {
    }
}
