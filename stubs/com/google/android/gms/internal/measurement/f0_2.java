// Stand-in for Google Play services measurement's internal event-listener binder wrapper,
// built around an app listener for the measurement service.
package com.google.android.gms.internal.measurement;

import app.measurement.listener.MeasurementEventListener;

public class f0_2 {

    public f0_2(MeasurementEventListener listener) {
    }
}
