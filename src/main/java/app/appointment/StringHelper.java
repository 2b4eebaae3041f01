/*
 * Static-only. concat takes value first but puts prefix first, so (5, "id=") gives "id=5".
 */
package app.appointment;

/**
 * String helper of the search screen.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** prefix + value. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
