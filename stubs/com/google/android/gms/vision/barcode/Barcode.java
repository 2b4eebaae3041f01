// Stand-in for Mobile Vision's Barcode: the value read from one barcode.
package com.google.android.gms.vision.barcode;

public class Barcode {

    /**
     * Only rawValue is kept here; Mobile Vision's Barcode also carries displayValue, format and
     * corner points.
     */
    public final String rawValue;

    public Barcode(String value) {
        this.rawValue = value;
    }
}
