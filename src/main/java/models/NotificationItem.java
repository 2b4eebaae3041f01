/*
 * Stores one notification in the fields the adapter reads. Each accessor pair maps a parser's JSON
 * name onto one of those fields. Some fields can be reached under two names, so whichever setter
 * runs last decides the value.
 */
package models;

/**
 * One notification row (QueueItemAdapter kind 0). The fields carry the names the adapter reads.
 * The parsers in MultiHandler and CallbackHandler (which imports this class as AppointmentItem2)
 * name the JSON values differently; the accessor pairs below store them in these fields.
 */
public class NotificationItem {
    public String imageUrl;
    public String description;
    public String statusText;
    public String dateRange;
    public int queueCount;
    public String queueText;
    public int positionCount;
    public String positionText;
    /**
     * hideRow holds the int that setQueueType stores, which is a code and not a boolean.
     */
    public int hideRow;
    public String expectedValue;
    public int extraCount;
    public String extraText;
    public String dateTime;
    /**
     * state holds the id from setStatusId, and labelKey holds the name from setStatusName.
     */
    public int state;
    public String labelKey;
    public String quote;

    public int getStatusId() { return state; }
    public void setStatusId(int statusId) { state = statusId; }

    public String getMessage() { return quote; }
    public void setMessage(String message) { quote = message; }

    public String getBody() { return statusText; }
    public void setBody(String body) { statusText = body; }

    public String getVendorName() { return description; }
    public void setVendorName(String vendorName) { description = vendorName; }

    public String getVendorProfile() { return imageUrl; }
    public void setVendorProfile(String vendorProfile) { imageUrl = vendorProfile; }

    /**
     * setNotifiedAt and setNotiDateTime both write dateTime, so if a parser calls both, the later
     * call overwrites the earlier one.
     */
    public String getNotifiedAt() { return dateTime; }
    public void setNotifiedAt(String notifiedAt) { dateTime = notifiedAt; }

    public String getNotiDateTime() { return dateTime; }
    public void setNotiDateTime(String notiDateTime) { dateTime = notiDateTime; }

    public String getStatusName() { return labelKey; }
    public void setStatusName(String statusName) { labelKey = statusName; }

    public String getQueueName() { return queueText; }
    public void setQueueName(String queueName) { queueText = queueName; }

    public String getServiceName() { return positionText; }
    public void setServiceName(String serviceName) { positionText = serviceName; }

    /**
     * ServiceCount maps to positionCount and TokenPosition maps to extraCount, pairing with
     * positionText and extraText.
     */
    public int getServiceCount() { return positionCount; }
    public void setServiceCount(int serviceCount) { positionCount = serviceCount; }

    public int getTokenPosition() { return extraCount; }
    public void setTokenPosition(int tokenPosition) { extraCount = tokenPosition; }

    /**
     * ExpectedAt and ExpAt share extraText, so either getter reads the value last stored through
     * either setter.
     */
    public String getExpectedAt() { return extraText; }
    public void setExpectedAt(String expectedAt) { extraText = expectedAt; }

    public String getExpAt() { return extraText; }
    public void setExpAt(String expAt) { extraText = expAt; }

    /**
     * AppointmentAt and AppoAt both map to expectedValue, not to dateTime.
     */
    public String getAppointmentAt() { return expectedValue; }
    public void setAppointmentAt(String appointmentAt) { expectedValue = appointmentAt; }

    public String getAppoAt() { return expectedValue; }
    public void setAppoAt(String appoAt) { expectedValue = appoAt; }

    /**
     * The queue type is stored as an int in hideRow and has no link to queueText, which belongs to
     * getQueueName.
     */
    public int getQueueType() { return hideRow; }
    public void setQueueType(int queueType) { hideRow = queueType; }

    /**
     * AppointmentDate and AppoDate both map to dateRange; for example, setAppoDate("x") followed
     * by getAppointmentDate() returns "x".
     */
    public String getAppointmentDate() { return dateRange; }
    public void setAppointmentDate(String appointmentDate) { dateRange = appointmentDate; }

    public String getAppoDate() { return dateRange; }
    public void setAppoDate(String appoDate) { dateRange = appoDate; }
}
