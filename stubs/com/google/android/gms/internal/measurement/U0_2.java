// Stand-in for the switch map over protobuf-lite's MethodToInvoke in Google Play services
// measurement: a[method - 1] is the case number of that method.
package com.google.android.gms.internal.measurement;

public final class U0_2 {

    public static final int[] a = {1, 2, 3, 4, 5, 6, 7};

    private U0_2() {
    }
}
