/*
 * Each branch opens a DialogFragment on the AppointmentDetailsActivity reached through the
 * adapter's listener owner. Before that it writes the row's id into the static
 * AppConstants.appointmentId, which the dialogs read. Kinds 0 and 1 stop at a toast for an
 * inactive business, with its text from DateLabelUtils.lookupLabel. The casts assume the
 * controller's owner is an AppointmentDetailsActivity; any other owner throws ClassCastException
 * on click.
 */
package app.appointment.pager;

import android.os.Bundle;
import android.view.View;

import app.appointment.GuestCountFragment;
import app.appointment.LateReasonFragment;
import app.appointment.OutReasonFragment;
import app.misc.DateLabelUtils;
import com.queue.user.activityes.AppointmentDetailsActivity;
import config.AppConstants;
import controllers.AppointmentController;
import models.AppointmentDetails;

/**
 * Click handler for one appointment row. kind picks the action: 0 opens the out-reason dialog, 1
 * opens the late-reason dialog, and any other value opens the guest-count dialog.
 */
public final class AppointmentDialogListener implements View.OnClickListener {
    public final int kind;
    public final AppointmentPagerAdapter adapter;
    public final AppointmentDetails appointmentDetails;
    /**
     * Row index in the adapter. It is sent as POSITION_Item, and in the default branch it indexes
     * the activity's appointments list.
     */
    public final int position;

    /**
     * Arguments come as position, then kind. Swapping the two ints silently runs the wrong action
     * for the wrong row.
     */
    public AppointmentDialogListener(AppointmentPagerAdapter adapter, AppointmentDetails appointmentDetails, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.appointmentDetails = appointmentDetails;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // kind is fixed when the listener is built: new AppointmentDialogListener(a, d, 4, 1)
        // always runs case 1 for row 4.
        switch (this.kind) {
            case 0:
                AppointmentDetails appointmentDetails = this.appointmentDetails;
                AppointmentPagerAdapter adapter = this.adapter;
                // For an inactive business the click only shows a toast. The shared appointment id
                // is left unchanged and no dialog opens.
                if (appointmentDetails.inactive) {
                    DateLabelUtils.showToast(1, adapter.activity, DateLabelUtils.lookupLabel(213, adapter.activity, "Sorry, this business is not active here anymore"));
                    return;
                }
                AppointmentController appointmentController = adapter.listener;
                int i = appointmentDetails.id;
                // The id goes into the shared AppConstants field before the dialog is shown, so
                // the field always holds the id of the row clicked last.
                AppConstants.appointmentId = i;
                OutReasonFragment outReasonFragment = new OutReasonFragment();
                Bundle bundle = new Bundle();
                // The date is read from the activity's currentDate at click time, not when the
                // listener was made.
                bundle.putString("Current_Date", ((AppointmentDetailsActivity) appointmentController.owner).currentDate);
                bundle.putInt("POSITION_Item", this.position);
                // The activity's whole appointment list is passed along, so POSITION_Item must be
                // a valid index into that list.
                bundle.putSerializable("APPOINTMENTLIST", ((AppointmentDetailsActivity) appointmentController.owner).appointmentList);
                outReasonFragment.setArguments(bundle);
                // A fragment that has not been added has a null tag, so getTag() here shows the
                // dialog with no tag.
                outReasonFragment.show(((AppointmentDetailsActivity) appointmentController.owner).getSupportFragmentManager(), outReasonFragment.getTag());
                // Prints to standard output on every click of this kind.
                System.out.println("#@ iamout " + this.position + " appointmentDetailsModel " + this.appointmentDetails.id);
                return;
            case 1:
                // Status 1 makes this click do nothing. Any other status goes through the same
                // inactive check as kind 0.
                if (this.appointmentDetails.status != 1) {
                    AppointmentDetails appointmentDetails2 = this.appointmentDetails;
                    AppointmentPagerAdapter adapter2 = this.adapter;
                    if (appointmentDetails2.inactive) {
                        DateLabelUtils.showToast(1, adapter2.activity, DateLabelUtils.lookupLabel(213, adapter2.activity, "Sorry, this business is not active here anymore"));
                        return;
                    }
                    AppointmentController appointmentController2 = adapter2.listener;
                    int i2 = appointmentDetails2.id;
                    // This is the same shared-field write as kind 0, so whichever dialog opens
                    // reads this row's id.
                    AppConstants.appointmentId = i2;
                    LateReasonFragment lateReasonFragment = new LateReasonFragment();
                    Bundle bundle2 = new Bundle();
                    // Unlike kind 0, no appointment list goes into the bundle; the late-reason
                    // dialog gets only the date and the position.
                    bundle2.putString("Current_Date", ((AppointmentDetailsActivity) appointmentController2.owner).currentDate);
                    bundle2.putInt("POSITION_Item", this.position);
                    lateReasonFragment.setArguments(bundle2);
                    lateReasonFragment.show(((AppointmentDetailsActivity) appointmentController2.owner).getSupportFragmentManager(), lateReasonFragment.getTag());
                    System.out.println("#@ appointmentDetailsModel " + this.position + " " + this.appointmentDetails.id);
                    return;
                }
                return;
            default:
                // A row with a guest count of zero ignores the click.
                if (this.appointmentDetails.guestCount != 0) {
                    // This branch has no inactive check, so the guest-count dialog opens even for
                    // an inactive business.
                    AppointmentController appointmentController3 = this.adapter.listener;
                    int i3 = this.appointmentDetails.id;
                    AppConstants.appointmentId = i3;
                    // The count is read from the activity's appointments list at this position,
                    // not from appointmentDetails. The adapter positions and that list must stay
                    // in the same order.
                    AppConstants.guestCount = ((AppointmentDetails) ((AppointmentDetailsActivity) appointmentController3.owner).appointments.get(this.position)).guestCount;
                    GuestCountFragment guestCountFragment = new GuestCountFragment();
                    // The dialog gets no arguments bundle, so it relies on the two static fields
                    // set above. A position outside appointments throws IndexOutOfBoundsException
                    // before this line.
                    guestCountFragment.show(((AppointmentDetailsActivity) appointmentController3.owner).getSupportFragmentManager(), guestCountFragment.getTag());
                    return;
                }
                return;
        }
    }
}
