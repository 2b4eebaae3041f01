// Stand-in for protobuf-lite's ProtobufArrayList in ML Kit barcode scanning; r is
// the shared empty, unchangeable list.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * add always throws here; protobuf's ProtobufArrayList accepts it while mutable.
 */
public final class J0_2 extends AbstractList<Object> implements k0_2 {

    public static final J0_2 r = new J0_2(new ArrayList<>());

    private final ArrayList<Object> elements;

    public J0_2(ArrayList<Object> elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
