/*
 * Defers map work until a map fragment delegate exists. runWhenReady runs an operation at once if
 * the delegate is set; otherwise it queues the operation, merges any saved-state bundle, marks the
 * lifecycle callback as the delegate and calls completeMapInit. completeMapInit creates the
 * delegate through the maps creator once an activity is present, hands it to the lifecycle
 * callback and passes each FragmentTarget in pendingMaps to it.
 */
package app.maps;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import app.appointment.FragmentTarget;
import app.callbacks.AppCallback;

import availability.ServicesUnavailableException;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;

import creators.CreatorFactory;
import delegates.CreatorDelegate;
import delegates.MapFragmentDelegate;
import errors.RemoteCallException;
import lifecycle.LifecycleCallback;
import wrappers.ObjectWrapper;
import wrappers.PendingOperation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds a {@link SupportMapFragment} and defers queued work until its map delegate has been created.
 */
public final class MapFragmentHolder {

    public Object mapDelegate;
    public Serializable queue;
    public Object savedState;
    public Object activity;
    public final Object lifecycleCallback;
    public Object lifecycleDelegate;
    public final ArrayList pendingMaps;
    public final Object fragment;

    /**
     * The queue, saved state, activity and map delegate start null here and are filled later.
     */
    public MapFragmentHolder(SupportMapFragment fragment) {
        lifecycleCallback = new LifecycleCallback(this, 5);
        pendingMaps = new ArrayList<>();
        this.fragment = fragment;
    }

    /**
     * Stores string values and a callback in the same fields. The map methods cast these fields to
     * other types, so calling them on an instance built here would fail those casts.
     */
    public MapFragmentHolder(String str, String str2, ArrayList arrayList, String str3, String str4, String str5, String str6, AppCallback appCallback) {
        this.mapDelegate = str;
        this.savedState = str2;
        this.pendingMaps = arrayList;
        this.queue = str3;
        this.lifecycleCallback = str4;
        this.lifecycleDelegate = str5;
        this.fragment = str6;
        this.activity = appCallback;
    }

    /**
     * Drops operations from the tail while the last one's state is at least the given state. For
     * states [1, 3, 4] and state 3, it removes 4 then 3, leaving [1]. The queue must already
     * exist, and only runWhenReady creates it.
     */
    public void trimPendingOperations(int state) {
        while (!((LinkedList) queue).isEmpty() && ((PendingOperation)
                ((LinkedList) queue).getLast()).getState() >= state) {
            ((LinkedList) queue).removeLast();
        }
    }

    public void runWhenReady(Bundle bundle, PendingOperation request) {
        L1_2 mapDelegate = (L1_2) this.mapDelegate;
        if (mapDelegate != null) {
            request.run();
            return;
        }
        if ((LinkedList) queue == null) {
            queue = new LinkedList();
        }
        ((LinkedList) queue).add(request);
        if (bundle != null) {
            Bundle savedState = (Bundle) this.savedState;
            if (savedState == null) {
                // The first bundle is cloned so that later putAll calls do not change the caller's
                // bundle; later bundles are merged in, with later keys overwriting earlier ones.
                this.savedState = bundle.clone();
            } else {
                savedState.putAll(bundle);
            }
        }
        // Setting this delegate satisfies the second guard in completeMapInit.
        this.lifecycleDelegate = (LifecycleCallback) this.lifecycleCallback;
        completeMapInit();
    }

    public final void completeMapInit() {
        // Each guard returns quietly and leaves queued work for a later call: no activity yet, no
        // lifecycle delegate, or a map delegate that already exists.
        if ((Activity) activity == null) {
            return;
        }
        if ((LifecycleCallback) lifecycleDelegate == null) {
            return;
        }
        if ((L1_2) mapDelegate != null) {
            return;
        }
        try {
            // MapsInitializer is called under a class-level lock, so concurrent holders never
            // initialize at the same time.
            synchronized (MapsInitializer.class) {
                MapsInitializer.initialize((Activity) activity);
            }
            CreatorDelegate creator = CreatorFactory.getCreator((Activity) activity);
            MapFragmentDelegate fragmentDelegate = creator.createMapFragmentDelegate(new ObjectWrapper((Activity) activity));
            // A null delegate returns without clearing pendingMaps, so those targets wait for a
            // later attempt.
            if (fragmentDelegate == null) {
                return;
            }
            ((LifecycleCallback) this.lifecycleDelegate).setMap(new L1_2((SupportMapFragment) fragment, fragmentDelegate));

            // This loop reads mapDelegate right after setMap, so it depends on setMap having
            // filled that field.
            Iterator iterator = pendingMaps.iterator();
            while (iterator.hasNext()) {
                ((L1_2) mapDelegate).g((FragmentTarget) iterator.next());
            }
            pendingMaps.clear();
            return;
        } catch (RemoteException remoteException) {
            throw new RemoteCallException(remoteException);
        } catch (ServicesUnavailableException e) {
            return;
        }
    }
}
