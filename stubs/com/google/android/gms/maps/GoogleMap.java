// Stand-in for the map of the Google Maps service (IGoogleMapDelegate), a renderer without drawing:
// it keeps the markers and camera position it is given and reports info-window clicks to the
// listener the app registered.
package com.google.android.gms.maps;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import mapmodel.MarkerSettings;
import wrappers.ObjectWrapper;

public final class GoogleMap extends Binder {

    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";

    public final List<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget = new LatLng(0, 0);
    public float cameraZoom = 2.0F;
    /** The IOnInfoWindowClickListener binder, or null. */
    public IBinder infoWindowClickListener;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            // The camera jumps at once; the Maps service animates the move.
            case 5: // animateCamera
                move(data.readStrongBinder());
                break;
            // The duration and callback are dropped, so the callback is never told of the move;
            // Maps reports onFinish or onCancel.
            case 7: // animateCameraWithDurationAndCallback
                move(data.readStrongBinder());
                data.readInt();
                data.readStrongBinder();
                break;
            case 11: { // addMarker
                MarkerSettings options = data.readInt() != 0 ? MarkerSettings.CREATOR.createFromParcel(data) : null;
                Marker marker = new Marker(options.position, options.title);
                markers.add(marker);
                reply.writeNoException();
                reply.writeStrongBinder(marker);
                return true;
            }
            case 14: // clear
                markers.clear();
                break;
            case 32: // setOnInfoWindowClickListener
                infoWindowClickListener = data.readStrongBinder();
                break;
            // Every other map call goes unhandled here, unlike the Maps service.
            default:
                return false;
        }
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }

    private void move(IBinder updateBinder) {
        CameraUpdate update = (CameraUpdate) ObjectWrapper.unwrap(updateBinder);
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            cameraZoom = Math.max(2.0F, Math.min(21.0F, update.zoom));
        }
    }

    /** The user taps the info window of a marker: the registered listener is told. */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener == null) {
            return;
        }
        call(infoWindowClickListener, "com.google.android.gms.maps.internal.IOnInfoWindowClickListener", marker);
    }

    /** The map is ready: the IOnMapReadyCallback binder gets this map. */
    public void ready(IBinder mapReadyCallback) {
        call(mapReadyCallback, "com.google.android.gms.maps.internal.IOnMapReadyCallback", this);
    }

    /** Calls method 1 of a callback binder with one binder argument. */
    private static void call(IBinder callback, String descriptor, IBinder argument) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeStrongBinder(argument);
            callback.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
