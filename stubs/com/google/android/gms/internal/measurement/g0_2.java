// Stand-in for Google Play services measurement's internal AppMeasurementSdk implementation:
// its log tag, the registered event listeners and the measurement service binder.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class g0_2 {

    /** The measurement service's listener registration. */
    public interface MeasurementInterface {
        void registerOnMeasurementEventListener(f0_2 listener) throws RemoteException;
    }

    /** Log tag. */
    public final String a = "FA";
    /** Registered listeners as pairs of (app listener, binder wrapper); also the lock for them. */
    public final List<Object> e = new ArrayList<>();
    /** The service binder; null until the service is connected. */
    public MeasurementInterface h;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Queues a task on the measurement thread. */
    public void b(m0_2 task) {
        executor.execute(task);
    }
}
