// Stand-in for protobuf-lite's RawMessageInfo in Google Play services measurement,
// built from the default instance, the encoded field info and the objects it refers to.
package com.google.android.gms.internal.measurement;

public final class H2 {

    public H2(i2 defaultInstance, String info, Object[] objects) {
    }
}
