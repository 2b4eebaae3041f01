/*
 * One click listener whose behaviour is chosen by kind, which is fixed by the constructor used.
 * Kind 0 opens SearchResultDetailsScreenActivity for the clicked appointment's vendor. Kind 1
 * expands or collapses a text row. Kind 2 starts a prepared intent from a context. The target and
 * source fields hold whatever objects that kind needs and are cast back to those types in onClick,
 * so each field's type depends on kind.
 */
package app.appointment.pager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.misc.DateLabelUtils;
import com.queue.user.activityes.AppointmentDetailsActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;
import config.AppConstants;
import controllers.AppointmentController;
import models.AppointmentDetails;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only the three constructors set this, to 0, 1 or 2. onClick treats any value other than 0
     * and 1 as the intent-launching case.
     */
    public final int kind;
    public final Object target;
    public final Object source;

    /**
     * For kind 2 the intent goes into target and the context into source, the reverse of the kind
     * 1 constructor, where the adapter is the target.
     */
    public ActionClickListener(Context context, Intent intent) {
        this.kind = 2;
        this.source = context;
        this.target = intent;
    }

    public ActionClickListener(MultiTypeListAdapter multiTypeListAdapter, ExpandableTextHolder expandableTextHolder) {
        this.kind = 1;
        this.target = multiTypeListAdapter;
        this.source = expandableTextHolder;
    }

    /**
     * Kind 0: target is the AppointmentPagerAdapter and source is the AppointmentDetails. The int
     * argument is not stored.
     */
    public ActionClickListener(AppointmentPagerAdapter appointmentContext, int i, AppointmentDetails appointmentDetails) {
        this.kind = 0;
        this.target = appointmentContext;
        this.source = appointmentDetails;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppointmentController appointmentController = ((AppointmentPagerAdapter) this.target).listener;
                int i = ((AppointmentDetails) this.source).vendorId;
                appointmentController.getClass();
                // The vendor id is stored in a static field first, and the VENDOR_ID extra is read
                // back from that field, so the value stays there after the click.
                AppConstants.vendorId = i;
                Intent intent = new Intent((AppointmentDetailsActivity) appointmentController.owner, SearchResultDetailsScreenActivity.class);
                System.out.println("");
                intent.putExtra("VENDOR_ID", AppConstants.vendorId);
                intent.putExtra("MovetoLocation", false);
                ((AppointmentDetailsActivity) appointmentController.owner).startActivity(intent);
                ((AppointmentDetailsActivity) appointmentController.owner).overridePendingTransition(0, 0);
                return;
            case 1:
                // Whether the text is expanded is read from the toggle's current text, not from a
                // stored flag. Text equal to label 199 ("Read more") expands the description to 40
                // lines and shows label 200. Any other text collapses it to 3 lines and restores
                // label 199.
                String charSequence = ((ExpandableTextHolder) this.source).toggleView.getText().toString();
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) this.target;
                multiTypeListAdapter.getClass();
                if (charSequence.equals(DateLabelUtils.lookupLabel(199, multiTypeListAdapter.activity, "Read more"))) {
                    ((ExpandableTextHolder) this.source).descriptionView.setMaxLines(40);
                    ((ExpandableTextHolder) this.source).toggleView.setText(DateLabelUtils.lookupLabel(200, multiTypeListAdapter.activity, "Read less"));
                    return;
                }
                ((ExpandableTextHolder) this.source).descriptionView.setMaxLines(3);
                ((ExpandableTextHolder) this.source).toggleView.setText(DateLabelUtils.lookupLabel(199, multiTypeListAdapter.activity, "Read more"));
                return;
            default:
                // If no activity can handle the intent, the error is logged and the click does
                // nothing else.
                try {
                    ((Context) this.source).startActivity((Intent) this.target);
                    return;
                } catch (ActivityNotFoundException e2) {
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e2);
                    return;
                }
        }
    }
}
