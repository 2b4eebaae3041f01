// Stand-in for Mobile Vision's barcode detector options: o = the barcode formats,
// 0 for all formats.
package com.google.android.gms.internal.vision;

public final class y0_2 {

    public int o;
}
