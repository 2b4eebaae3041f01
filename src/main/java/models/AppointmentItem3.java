package models;

/**
 * The dashboard card as DashboardResponseListener builds it; ItemClickHandler reads it back
 * under this name.
 */
public class AppointmentItem3 extends AppointmentItem {
}
