// Stand-in for the builder of the measurement message l1, Google Play services.
package com.google.android.gms.internal.measurement;

public final class k1_2 extends h2_2 {

    public k1_2(l1 defaultInstance) {
        super(defaultInstance);
    }
}
