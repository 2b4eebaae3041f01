/*
 * Adds a vendor's display fields to SearchResult. Each getter and setter pair maps a parser's name
 * onto a stored field, so reading the field or calling its accessor gives the same value.
 */
package models;

/**
 * A vendor row: the search results (AppConstants.searchResults, filled by CallbackHandler and by
 * SearchResponseHandler, which imports this class as BusinessSearchResult) and the recent
 * vendors of SearchFragment, both shown by ServiceQueueAdapter. The search parsers use other
 * names for four values; the accessor pairs below store them in these fields.
 */
public class VendorItem extends SearchResult {
    public String companyName;
    public String address;
    public String logoPath;
    public String slotType;
    public String nextSlot;
    public String queuePosition;
    public int serviceCount;
    public String serviceName;
    public int queueCount;
    public String queueName;
    public String lastVisitedDate;
    public String lastVisitedTime;

    public String getProfilePic() { return logoPath; }
    public void setProfilePic(String profilePic) { logoPath = profilePic; }

    /**
     * BusinessName maps onto the inherited name field, so the map marker and the list row show the
     * same text.
     */
    public String getBusinessName() { return name; }
    public void setBusinessName(String businessName) { name = businessName; }

    /**
     * QueueType is stored as a string in slotType, unlike the int queue type in NotificationItem.
     */
    public String getQueueType() { return slotType; }
    public void setQueueType(String queueType) { slotType = queueType; }

    /**
     * ExpAppNo is stored as a string in queuePosition.
     */
    public String getExpAppNo() { return queuePosition; }
    public void setExpAppNo(String expAppNo) { queuePosition = expAppNo; }
}
