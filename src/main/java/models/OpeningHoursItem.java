/*
 * Holds one day's hours as display strings; isHoliday stays false unless whatever builds the list
 * sets it.
 */
package models;

/** One day of a vendor's opening hours (WeeklyScheduleFragment, QueueItemAdapter kind 1). */
public class OpeningHoursItem {
    public String dayName;
    public String dateStr;
    public String openTimeStr;
    public String closeTimeStr;
    public String timings;
    public boolean isHoliday;
}
