// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (R8 name h2_2) in Google Play services
// measurement: a(other) merges a message into the builder.
package com.google.android.gms.internal.measurement;

public abstract class h2_2 {

    public final i2 defaultInstance;
    /** The last message merged in. */
    public Object merged;

    protected h2_2(i2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public h2_2 a(Object other) {
        merged = other;
        return this;
    }
}
