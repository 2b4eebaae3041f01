/*
 * duration is kept as a display string, not as a number.
 */
package models;

/** One service of a vendor with its time per client (QueueItemAdapter kind 2). */
public class ClientStatItem {
    public String serviceName;
    public String duration;
}
