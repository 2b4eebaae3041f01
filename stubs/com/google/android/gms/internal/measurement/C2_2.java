// Stand-in for protobuf-lite's Parser (R8 name C2_2) in Google Play services measurement.
package com.google.android.gms.internal.measurement;

public interface C2_2 {
}
