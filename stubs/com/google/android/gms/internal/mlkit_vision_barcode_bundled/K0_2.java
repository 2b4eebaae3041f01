// Stand-in for protobuf-lite's RawMessageInfo (R8 name K0_2) in ML Kit barcode scanning: the
// default instance, the encoded field info and the objects it refers to.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class K0_2 {

    public final d0_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public K0_2(d0_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
