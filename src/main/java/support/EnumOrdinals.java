/*
 * Turns a stored enum int back into a zero-based ordinal, rejecting 0, which stands for null.
 */
package support;

/**
 * Enum helper: an enum held as an int is its ordinal plus one, and 0 is null.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
