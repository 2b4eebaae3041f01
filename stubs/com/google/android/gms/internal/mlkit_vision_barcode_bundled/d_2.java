// Stand-in for a protobuf-lite enum verifier in ML Kit barcode scanning; g is its
// one instance.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class d_2 {

    public static final d_2 g = new d_2();
}
