/*
 * Holds one slot's id, its selection and three parsed values. Each getter and setter pair maps a
 * parser's name onto a stored field, so getSlotTimeStr and appointAt give the same value.
 */
package model;

/**
 * One bookable time slot of JoinQueueActivity. The parser in CallbackHandler names the values
 * slotTimeStr, delayExAt and booked; the accessor pairs store them in appointAt, detail and
 * flagged.
 */
public class SlotItem {
    public int id;
    /**
     * selected is an int, not a boolean, and nothing here limits its range.
     */
    public int selected;
    public boolean flagged;
    public String detail;
    public String appointAt;

    public String getSlotTimeStr() { return appointAt; }
    public void setSlotTimeStr(String slotTimeStr) { appointAt = slotTimeStr; }

    public String getDelayExAt() { return detail; }
    public void setDelayExAt(String delayExAt) { detail = delayExAt; }

    public boolean getBooked() { return flagged; }
    public void setBooked(boolean booked) { flagged = booked; }
}
