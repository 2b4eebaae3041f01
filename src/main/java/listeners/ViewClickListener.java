/*
 * Click listener that calls toggle on a text view held by one of two view holders, choosing the
 * holder type by kind.
 */
package listeners;

import android.view.View;

import app.appointment.pager.NotificationHolder;
import app.appointment.pager.VendorViewHolder;

/**
 * Expands or collapses a row's long text: kind 6 the description of a notification row
 * (NotificationHolder), any other kind the name of a recent-vendor row (VendorViewHolder).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object holder;
    public final int kind;

    public ViewClickListener(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // holder must match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 6:
                ((NotificationHolder) holder).descriptionView.toggle();
                return;
            default:
                ((VendorViewHolder) holder).titleView.toggle();
                return;
        }
    }
}
