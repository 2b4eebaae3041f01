// Stand-in for protobuf-lite's RawMessageInfo in ML Kit barcode scanning, built
// from the default instance, the encoded field info and the objects it refers to.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class K0_2 {

    public K0_2(d0_2 defaultInstance, String info, Object[] objects) {
    }
}
