/*
 * Holds a static null check that returns its argument, so the check can wrap an expression or an
 * assignment.
 */
package checks;

/**
 * GMS base's Preconditions.
 */
public final class Checks {

    /**
     * The constructor is private because the class offers only static use.
     */
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        // Returns the same reference, so this.x = checkNotNull(x) assigns only non-null values and
        // throws otherwise.
        return reference;
    }
}
