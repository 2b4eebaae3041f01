/*
 * Plain queue data set directly. The counts and statusCode are ints and queueType is a string.
 * isClosed stays false and closedMessage stays null until they are set.
 */
package models;

/** One queue of a vendor (VendorQueueFragment, MultiTypeListAdapter kind 0). */
public class QueueItem {
    public int id;
    public String queueType;
    public String title;
    public String description;
    public int statusCode;
    public int bookedCount;
    public int remainingCount;
    public String queueInfo;
    public String serviceInfo;
    public String closedMessage;
    public boolean isClosed;
}
