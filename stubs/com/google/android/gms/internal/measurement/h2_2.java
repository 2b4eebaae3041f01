// Stand-in for protobuf-lite's GeneratedMessageLite.Builder in Google Play services
// measurement: a(other) returns the builder; nothing reads the merged message.
package com.google.android.gms.internal.measurement;

public abstract class h2_2 {

    protected h2_2(i2 defaultInstance) {
    }

    public h2_2 a(Object other) {
        return this;
    }
}
