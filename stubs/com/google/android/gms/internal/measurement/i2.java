// Stand-in for protobuf-lite's GeneratedMessageLite as bundled in Google Play services measurement:
// the base of the generated message classes.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class i2 {

    /** The default instance of each message class. */
    public static final Map<Class<?>, i2> defaultInstances = new ConcurrentHashMap<>();

    /** registerDefaultInstance. */
    public static void j(Class<?> messageClass, i2 defaultInstance) {
        defaultInstances.put(messageClass, defaultInstance);
    }

    /** mutableCopy: a mutable list with the same elements. */
    public static q2_2 e(q2_2 list) {
        return new E2_2(new ArrayList<>(list), true);
    }

    /** createBuilder: the message's NEW_BUILDER method (2). */
    public final h2_2 m() {
        return (h2_2) g(2);
    }

    /** dynamicMethod: 1 new instance, 2 new builder, 3 message info, 4 default instance, 5 parser, 6 is-initialized, 7 set memoized. */
    public abstract Object g(int method);
}
