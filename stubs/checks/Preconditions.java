// Stand-in for Google Play services' Preconditions (com.google.android.gms.common.internal).
package checks;

/**
 * Both checks return the value or throw NullPointerException.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
