/*
 * Plain booking data for one list row, with every field public and set directly.
 */
package models;

import java.io.Serializable;

/**
 * One booking of the dashboard list (AppointmentListAdapter). It travels to the details screen
 * inside the APPOINTMENTLIST extra, hence Serializable.
 */
public class AppointmentItem implements Serializable {
    public int appointmentId;
    public String title;
    public String subtitle;
    public String description;
    public String type;
    public String imagePath;
    public int layoutType;
    public String status;
    public String appointmentTime;
    public String expectedTime;
    public String queueNumber;
    public String visitors;
    public boolean isUpcoming;
    public boolean hasAction;
}
