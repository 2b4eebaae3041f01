// Stand-in for Google Play services measurement's internal event-listener binder wrapper
// (R8 name f0), which carries an app listener to the measurement service.
package com.google.android.gms.internal.measurement;

import app.measurement.listener.MeasurementEventListener;

public class f0_2 {

    public final MeasurementEventListener listener;

    public f0_2(MeasurementEventListener listener) {
        this.listener = listener;
    }
}
