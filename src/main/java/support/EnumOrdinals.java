package support;

/**
 * R8's enum-unboxing helper: an unboxed enum value is its ordinal plus one, and 0 is null.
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
