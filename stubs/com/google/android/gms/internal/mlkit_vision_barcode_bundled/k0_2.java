// Stand-in for protobuf-lite's Internal.ProtobufList in ML Kit barcode scanning.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

public interface k0_2 extends List<Object> {
}
