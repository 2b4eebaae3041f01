// Stand-in for protobuf-lite's message builder (kind 14) in ML Kit barcode scanning.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class A1_2 {

    public A1_2(int kind, d0_2 defaultInstance) {
    }
}
