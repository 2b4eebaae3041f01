// Stand-in for Google Play services measurement's internal queued task that
// registers an event listener with the measurement service once it is connected.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class m0_2 implements Runnable {

    public final g0_2 sdk;
    public final f0_2 listener;

    public m0_2(g0_2 sdk, f0_2 listener, int kind) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (sdk.h == null) {
            return;
        }
        try {
            sdk.h.registerOnMeasurementEventListener(listener);
        } catch (RemoteException e) {
            Log.w(sdk.a, "Failed to register event listener", e);
        }
    }
}
