// Stand-in for protobuf-lite's ProtobufArrayList in Google Play services
// measurement; r is the shared empty, unchangeable list.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/**
 * set and remove always throw here; the real list allows them while mutable.
 */
public final class E2_2 extends U1_2 implements q2_2 {

    public static final E2_2 r = new E2_2(new ArrayList<>(), false);

    private final ArrayList<Object> elements;

    public E2_2(ArrayList<Object> elements, boolean mutable) {
        super(mutable);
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

    @Override
    public void add(int index, Object element) {
        ensureMutable();
        elements.add(index, element);
        modCount++;
    }
}
