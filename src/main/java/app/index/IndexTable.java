/*
 * Builds, at class load, an int table sized by EnumOrdinals.ordinals(8), filling slots 0–7 with
 * 1–8 in a fixed order.
 */
package app.index;

import enums.EnumOrdinals;

public abstract class IndexTable {
    public static final int[] indices;

    static {
        int[] tmp = new int[EnumOrdinals.ordinals(8).length];
        tmp[0] = 1;
        tmp[1] = 2;
        tmp[6] = 3;
        tmp[2] = 4;
        tmp[3] = 5;
        tmp[4] = 6;
        tmp[5] = 7;
        tmp[7] = 8;
        indices = tmp;
    }
}
