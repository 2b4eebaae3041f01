/*
 * Plain data for one details page, filled field by field. Counts are ints, while peopleAhead and
 * minutesBefore are kept as strings.
 */
package models;

/** One page of the appointment details pager (AppointmentPagerAdapter). */
public class AppointmentDetails {
    public int id;
    public int vendorId;
    public int status;
    public String statusKey;
    /**
     * inactive and isFuture stay false unless the code that fills the item sets them.
     */
    public boolean inactive;
    public int guestCount;
    public int countHidden;
    public String peopleAhead;
    public String minutesBefore;
    public String vendorLogoPath;
    public String vendorName;
    public String vendorAddress;
    public String appointmentDateTime;
    public String expectedTime;
    public String serviceName;
    public String tokenCode;
    public String stateLabel;
    public String appointmentState;
    public String comment;
    public int queueCount;
    public int vendorQueueId;
    public boolean isFuture;
}
