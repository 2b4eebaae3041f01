// Stand-in for protobuf-lite's GeneratedMessageLite as bundled in ML Kit barcode scanning:
// the base of the generated message classes.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class d0_2 {

    /** The default instance of each message class. */
    public static final Map<Class<?>, d0_2> defaultInstances = new ConcurrentHashMap<>();

    /** registerDefaultInstance. */
    public static void g(Class<?> messageClass, d0_2 defaultInstance) {
        defaultInstances.put(messageClass, defaultInstance);
    }

    /** dynamicMethod: the object for method number keys (1-based). */
    public abstract Object j(int keys, d0_2 message);
}
