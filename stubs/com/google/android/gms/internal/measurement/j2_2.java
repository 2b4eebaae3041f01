// Stand-in for protobuf-lite's DefaultInstanceBasedParser (kind 7) in Google Play
// services measurement.
package com.google.android.gms.internal.measurement;

public final class j2_2 implements C2_2 {

    public j2_2(int kind) {
    }
}
