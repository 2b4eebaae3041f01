// Stand-in for protobuf-lite's Internal.ProtobufList in Google Play services measurement.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface q2_2 extends List<Object> {
}
