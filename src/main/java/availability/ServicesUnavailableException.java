/*
 * Checked exception whose message ends with the error code it was created with; code 1 gives a
 * message ending in ": 1".
 */
package availability;

/** GMS GooglePlayServicesNotAvailableException. */
public class ServicesUnavailableException extends Exception {

    public ServicesUnavailableException(int errorCode) {
        super("Google Play services is not available: " + errorCode);
    }
}
