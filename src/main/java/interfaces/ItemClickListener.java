package interfaces;

/**
 * Marks the activity that hosts the guest-count dialog (AppointmentDetailsActivity).
 */
public interface ItemClickListener {
}
