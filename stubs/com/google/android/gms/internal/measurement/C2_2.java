// Stand-in for protobuf-lite's Parser in Google Play services measurement.
package com.google.android.gms.internal.measurement;

public interface C2_2 {
}
