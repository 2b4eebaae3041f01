/*
 * Builds the array 1..count, giving one-based numbers for an enum of count values.
 */
package enums;

/** Enum helper: the values of an int-backed enum of the given size, 1 to count. */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int[] ordinals(int count) {
        int[] values = new int[count];
        // For count 3 the result is {1, 2, 3}. Count 0 gives an empty array, and a negative count
        // throws NegativeArraySizeException.
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
