// Stand-in for the measurement message type held in l1's repeated field, Google Play services.
package com.google.android.gms.internal.measurement;

public final class n1_2 {
}
