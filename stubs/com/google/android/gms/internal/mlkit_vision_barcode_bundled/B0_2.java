// Stand-in for protobuf-lite's MessageLiteOrBuilder in ML Kit barcode scanning.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface B0_2 {
}
