/*
 * Plain holder for one calendar-strip day, with every field public and set directly. hasEvents
 * stays false until it is set.
 */
package model;

/**
 * One day of a calendar strip (CalendarAdapter). day and dayNumber both hold the day of the
 * month; month is 1-based; displayDay is the two-digit label and weekday the short day name.
 */
public class DayItem {
    public int day;
    public int dayNumber;
    public String weekday;
    public String displayDay;
    public int month;
    public int year;
    public boolean hasEvents;
}
