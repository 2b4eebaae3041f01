// Stand-in for protobuf-lite's AbstractProtobufList in Google Play services
// measurement: o says whether the list may still be changed.
package com.google.android.gms.internal.measurement;

import java.util.AbstractList;

public abstract class U1_2 extends AbstractList<Object> {

    public boolean o;

    protected U1_2(boolean mutable) {
        this.o = mutable;
    }

    protected final void ensureMutable() {
        if (!o) {
            throw new UnsupportedOperationException();
        }
    }
}
