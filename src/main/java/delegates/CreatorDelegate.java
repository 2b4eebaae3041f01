/*
 * One-method factory that builds a MapFragmentDelegate for an activity passed inside an
 * ObjectWrapper.
 */
package delegates;

import android.os.RemoteException;

import wrappers.ObjectWrapper;

/** GMS maps ICreator: makes the map fragment delegate for an activity. */
public interface CreatorDelegate {

    /**
     * Declares RemoteException, so every caller must handle a failed call across the binder.
     */
    MapFragmentDelegate createMapFragmentDelegate(ObjectWrapper activity) throws RemoteException;
}
