// Stand-in for protobuf-lite's AbstractMessageLite.Builder.addAll in Google Play
// services measurement.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class S1_2 {

    private S1_2() {
    }

    public static void b(Iterable<?> values, List<Object> list) {
        for (Object value : values) {
            // Elements added before a null stay in the list; protobuf removes them before
            // throwing.
            if (value == null) {
                throw new NullPointerException("Element must not be null");
            }
            list.add(value);
        }
    }
}
