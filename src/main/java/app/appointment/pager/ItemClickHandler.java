/*
 * Handles a click on an appointment row in one of two ways, chosen by kind. Kind 0 records the
 * appointment on AppointmentDetailsActivity and shows a NotifyMeFragment dialog over it. Any other
 * kind starts AppointmentDetailsActivity from AppointmentsFragment with the row's status, its
 * position, the fragment's whole appointment list and its selected date. All the work is in
 * onItemClick; onRepeatClick does nothing.
 */
package app.appointment.pager;

import android.content.Intent;
import android.view.View;

import app.appointment.AppointmentsFragment;
import app.appointment.DashboardResponseListener;
import app.appointment.NotifyMeFragment;
import com.queue.user.activityes.AppointmentDetailsActivity;
import config.AppConstants;
import common.BaseClickListener;
import controllers.AppointmentController;
import models.AppointmentDetails;
import models.AppointmentItem3;

/**
 * For kind 0, owner is an AppointmentPagerAdapter and item is an AppointmentDetails. For any other
 * kind, owner is an AppointmentListAdapter and item is an AppointmentItem3. A mismatch fails with
 * ClassCastException only when clicked.
 */
public final class ItemClickHandler extends BaseClickListener {
    public final int kind;
    public final Object owner;
    /**
     * Index of the clicked row. Kind 0 stores it as the activity's currentIndex; other kinds send
     * it as the Position extra.
     */
    public final int position;
    public final Object item;

    public ItemClickHandler(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.position = i;
        this.item = obj2;
    }

    private void emptyHandler(View view) {
    }

    private void emptyCallback(View view) {
    }

    @Override
    public final void onRepeatClick(View view) {
    }

    @Override
    public final void onItemClick(View view) {
        switch (this.kind) {
            case 0:
                AppointmentController appointmentController = ((AppointmentPagerAdapter) this.owner).listener;
                AppointmentDetails appointmentDetails = (AppointmentDetails) this.item;
                int i = appointmentDetails.id;
                appointmentController.getClass();
                // The static appointment id, currentIndex and selectedAppointment are all set
                // before the dialog is shown.
                AppConstants.appointmentId = i;
                int i2 = this.position;
                ((AppointmentDetailsActivity) appointmentController.owner).currentIndex = i2;
                ((AppointmentDetailsActivity) appointmentController.owner).selectedAppointment = appointmentDetails;
                NotifyMeFragment notifyMeFragment = new NotifyMeFragment();
                notifyMeFragment.show(((AppointmentDetailsActivity) appointmentController.owner).getSupportFragmentManager(), notifyMeFragment.getTag());
                return;
            default:
                DashboardResponseListener appointmentsHost = ((AppointmentListAdapter) this.owner).screen;
                AppointmentItem3 appointmentItem3 = (AppointmentItem3) this.item;
                String status = appointmentItem3.status;
                appointmentsHost.getClass();
                AppointmentsFragment fragment = appointmentsHost.fragment;
                Intent intent = new Intent(fragment.getActivity(), AppointmentDetailsActivity.class);
                intent.putExtra("STATUS", status);
                intent.putExtra("Position", this.position);
                // The whole list is sent along with the index, rather than only the clicked item.
                intent.putExtra("APPOINTMENTLIST", fragment.appointments);
                intent.putExtra("CURRENT_DATE", fragment.selectedDate);
                fragment.startActivity(intent);
                // Passing 0 for both animations turns off the transition into the new screen.
                fragment.getActivity().overridePendingTransition(0, 0);
                return;
        }
    }
}
