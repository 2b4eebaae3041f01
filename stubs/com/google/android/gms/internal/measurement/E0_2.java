// Stand-in for a protobuf-lite enum verifier in Google Play services measurement;
// g is its one instance.
package com.google.android.gms.internal.measurement;

public final class E0_2 {

    public static final E0_2 g = new E0_2();
}
