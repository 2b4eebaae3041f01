/*
 * Handles two kinds of incoming binder calls from the maps service, chosen by which constructor
 * built the stub: a map-ready call and an info-window click. On map-ready, it wraps the supplied
 * map delegate in a QueueResponseHandler and stores it on the target fragment. It then does one of
 * two things: plots every entry of AppConstants.searchResults as a titled marker and registers a
 * second stub of the click kind, or plots the single location of a vendor details fragment. On a
 * click, it looks up the clicked marker's title among the same search results and opens the
 * details screen for the first match, so marker titles and result names are what link the two
 * paths.
 */
package app.maps;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import app.appointment.FragmentTarget;
import app.appointment.MapFragment;
import app.appointment.UrlBuilder;
import app.appointment.VendorDetailsFragment;
import controllers.AppointmentController;
import app.queue.handlers.QueueResponseHandler;

import camera.CameraUpdateHelper;
import checks.Preconditions;

import com.google.android.gms.internal.clearcut.k_2;
import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.maps.model.LatLng;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import config.AppConstants;
import delegates.GoogleMapDelegate;
import errors.RemoteCallException;
import markers.MarkerConfig;
import models.SearchResult;
import parcel.MarkerDelegate;
import parcel.MarkerDelegateProxy;
import parcel.ParcelUtils;
import wrappers.ObjectWrapper;
import wrappers.WrappedObject;

/**
 * Binder stub that receives the map-ready and info-window-click callbacks from the maps service.
 */
public final class MapCallbackStub extends k_2 {
    /**
     * Selects the branch taken in B: 0 for the map-ready stub and 1 for the info-window click
     * stub; only the two constructors set it.
     */
    public final int kind;
    /**
     * Holds a FragmentTarget when kind is 0 and an AppointmentController when kind is 1; B casts
     * it according to kind, so the two must match.
     */
    public final Object callback;

    /**
     * Builds the map-ready stub; the descriptor passed to the superclass names the remote
     * interface this stub answers.
     */
    public MapCallbackStub(FragmentTarget fragmentTarget) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 5);
        kind = 0;
        callback = fragmentTarget;
    }

    /**
     * Builds the info-window click stub that the map-ready branch registers on the map for a
     * MapFragment target.
     */
    public MapCallbackStub(AppointmentController appointmentController) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 5);
        kind = 1;
        callback = appointmentController;
    }

    /**
     * For either kind, only code 1 is handled: it writes an empty success reply and returns true,
     * while any other code returns false without reading data. Remote failures are rethrown as the
     * unchecked RemoteCallException.
     */
    @Override
    public final boolean B(int code, Parcel data, Parcel reply) {
        Object callback = this.callback;
        switch (kind) {
            case 0:
                if (code == 1) {
                    GoogleMapDelegate googleMap = null;
                    // A null binder leaves googleMap null, and that null is still wrapped and used
                    // below.
                    IBinder strongBinder = data.readStrongBinder();
                    if (strongBinder != null) {
                        // If the binder belongs to this process, the local delegate is used
                        // directly; otherwise a proxy with the same descriptor is wrapped around
                        // the binder.
                        IInterface queryLocal =
                                strongBinder.queryLocalInterface("com.google.android.gms.maps.internal" +
                                        ".IGoogleMapDelegate");
                        if (queryLocal instanceof GoogleMapDelegate) {
                            googleMap = (GoogleMapDelegate) queryLocal;
                        } else {
                            googleMap =
                                    new GoogleMapDelegate(strongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate",
                                            6);
                        }
                    }

                    // Any bytes left unread after the binder cause the call to be rejected with
                    // BadParcelableException, with the unread count passed into the message.
                    int k = data.dataAvail();
                    if (k > 0) {
                        throw new BadParcelableException(UrlBuilder.format(k,
                                "Parcel data not fully consumed, unread size: "));
                    }

                    QueueResponseHandler queueResponseHandler = new QueueResponseHandler(googleMap);
                    FragmentTarget fragmentTarget = (FragmentTarget) callback;

                    // Type 0 means the target fragment is a MapFragment showing search results;
                    // any other type is treated as a VendorDetailsFragment.
                    switch (fragmentTarget.type) {
                        case 0: {
                            MapFragment mapFragmentInstance = (MapFragment) fragmentTarget.fragment;
                            // The handler is stored first because the marker loop and camera calls
                            // below read it back from the fragment.
                            mapFragmentInstance.mapCallback = queueResponseHandler;
                            try {
                                E_2 delegate = (GoogleMapDelegate) queueResponseHandler.target;
                                // Sends code 14 to the map delegate with a fresh request parcel
                                // from D(); a failure surfaces as RemoteCallException.
                                delegate.H(delegate.D(), 14);
                            } catch (RemoteException remoteException) {
                                throw new RemoteCallException(remoteException);
                            }
                            System.out.println("@# Constant.searchResultList " + AppConstants.searchResults.size());
                            int i = 0;
                            // Adds one marker per search result, titled with its name, which is
                            // what the click branch later compares against. A coordinate string
                            // that Double.parseDouble rejects throws NumberFormatException out of
                            // this call, since only the camera step below catches it.
                            while (i < AppConstants.searchResults.size()) {
                                QueueResponseHandler queueResponseHandler2 = mapFragmentInstance.mapCallback;
                                MarkerConfig markerConfig = new MarkerConfig();
                                markerConfig.position =
                                        new LatLng(Double.parseDouble(((SearchResult) AppConstants.searchResults.get(i)).latitude),
                                                Double.parseDouble(((SearchResult) AppConstants.searchResults.get(i)).longitude));
                                markerConfig.title = ((SearchResult) AppConstants.searchResults.get(i)).name;
                                queueResponseHandler2.addMarker(markerConfig);
                                i++;
                            }
                            // longitude starts at 0 so that any parse failure ends at (0, 0): if
                            // latitude fails, longitude is never assigned, and if longitude fails,
                            // latitude is reset in the catch.
                            double longitude = 0.0D;
                            double latitude;
                            try {
                                latitude =
                                        (new Double(AppConstants.latitude.toString())).doubleValue();
                                longitude =
                                        (new Double(AppConstants.longitude.toString())).doubleValue();
                            } catch (NumberFormatException e) {
                                latitude = 0.0D;
                            }
                            // Centers on the parsed position at zoom 12, after all markers are
                            // placed.
                            mapFragmentInstance.mapCallback.animateCamera(
                                    CameraUpdateHelper.latLngZoom(new LatLng(latitude, longitude), 12.0F));

                            QueueResponseHandler mapCallback = mapFragmentInstance.mapCallback;
                            // The controller wraps this same FragmentTarget, so a later click can
                            // reach the MapFragment through its target field.
                            AppointmentController clickListener = new AppointmentController(fragmentTarget, 25);
                            E_2 delegate = (GoogleMapDelegate) mapCallback.target;
                            try {
                                MapCallbackStub mapCallbackStub = new MapCallbackStub(clickListener);
                                Parcel parcel = delegate.D();
                                ParcelUtils.writeStrongInterface(parcel, mapCallbackStub);
                                // Passes the new click stub to the map with code 32. The break
                                // inside the try leaves the switch, so the vendor branch below
                                // does not also run.
                                delegate.H(parcel, 32);
                                break;
                            } catch (RemoteException remoteException) {
                                throw new RemoteCallException(remoteException);
                            }
                        }
                        default: {
                            // The cast throws ClassCastException if the fragment is not a
                            // VendorDetailsFragment.
                            VendorDetailsFragment vendorDetailsFragment =
                                    (VendorDetailsFragment) fragmentTarget.fragment;
                            vendorDetailsFragment.presenter = queueResponseHandler;
                            // Adds a single marker at the vendor's coordinates, titled with its
                            // address.
                            MarkerConfig markerConfig = new MarkerConfig();
                            markerConfig.position =
                                    new LatLng(vendorDetailsFragment.latitude, vendorDetailsFragment.longitude);
                            markerConfig.title = vendorDetailsFragment.address;
                            queueResponseHandler.addMarker(markerConfig);

                            QueueResponseHandler presenter = vendorDetailsFragment.presenter;
                            WrappedObject cameraUpdate;
                            try {
                                E_2 cameraDelegate = CameraUpdateHelper.delegate;
                                // CameraUpdateHelper.delegate must be set before a details map
                                // becomes ready; otherwise Preconditions.requireNonNull fails with
                                // this message.
                                Preconditions.requireNonNull(cameraDelegate, "CameraUpdateFactory is not initialized");

                                Parcel parcel = cameraDelegate.D();
                                // The float 200 is the only argument of call 4. The reply carries
                                // a binder that is wrapped as the camera update, and the reply
                                // parcel is then recycled.
                                parcel.writeFloat(200.0F);

                                Parcel parcel2 = cameraDelegate.C(parcel, 4);

                                cameraUpdate = ObjectWrapper.asInterface(parcel2.readStrongBinder());
                                parcel2.recycle();
                                Preconditions.checkNotNull(cameraUpdate);
                            } catch (RemoteException remoteException) {
                                throw new RemoteCallException(remoteException);
                            }

                            // getClass() only serves to throw NullPointerException here if
                            // presenter is null, before any remote call is made.
                            presenter.getClass();
                            try {
                                E_2 delegate = (GoogleMapDelegate) presenter.target;
                                Parcel parcel = delegate.D();
                                ParcelUtils.writeStrongInterface(parcel, cameraUpdate);
                                // Applies the camera update built above to this map with code 5,
                                // before the animated move to zoom 10 below.
                                delegate.H(parcel, 5);
                            } catch (RemoteException remoteException) {
                                throw new RemoteCallException(remoteException);
                            }

                            vendorDetailsFragment.presenter.animateCamera(CameraUpdateHelper.latLngZoom(
                                    new LatLng(vendorDetailsFragment.latitude, vendorDetailsFragment.longitude), 10.0F));
                            break;
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                return false;
            default:
                if (code == 1) {
                    Object marker = null;
                    // A null binder leaves marker null, and the checkNotNull below then rejects
                    // the call.
                    IBinder strongBinder = data.readStrongBinder();
                    if (strongBinder != null) {
                        IInterface queryLocal =
                                strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                        if (queryLocal instanceof MarkerDelegate) {
                            marker = (MarkerDelegate) queryLocal;
                        } else {
                            marker =
                                    new MarkerDelegateProxy(strongBinder, "com.google.android.gms.maps" +
                                            ".model.internal.IMarkerDelegate", 6);
                        }
                    }
                    int k = data.dataAvail();
                    if (k > 0) {
                        throw new BadParcelableException(UrlBuilder.format(k,
                                "Parcel data not fully consumed, unread size: "));
                    }

                    Preconditions.checkNotNull(marker);
                    // Casts the stored controller's target back to the FragmentTarget that the
                    // map-ready branch gave it.
                    FragmentTarget fragmentTarget = (FragmentTarget) ((AppointmentController) callback).target;
                    markerClick:
                    {
                        // Clicks within 500 ms of the previous one are ignored.
                        try {
                            // Example: with lastMapUpdate at 10000 ms, a click at 10300 (300 <
                            // 500) breaks out of markerClick and only writes the reply, while a
                            // click at 10600 proceeds and moves lastMapUpdate to the current time.
                            // Any exception here, such as a failed cast, is swallowed and the
                            // click is handled without the debounce.
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            MapFragment mapFragment = (MapFragment) fragmentTarget.fragment;
                            if (elapsedRealtime - mapFragment.lastMapUpdate < 500L) {
                                break markerClick;
                            }
                            mapFragment.lastMapUpdate = SystemClock.elapsedRealtime();
                        } catch (Exception e) {
                        }
                        // Walks the search results and stops at the first whose name equals the
                        // marker title, so duplicate names always open the earliest entry; with no
                        // match, nothing happens.
                        int i = 0;
                        while (i < AppConstants.searchResults.size()) {
                            String str;
                            try {
                                E_2 markerDelegate = (MarkerDelegateProxy) marker;
                                // The title is fetched again with code 6 on every pass, costing
                                // one remote call per result compared.
                                Parcel parcel = markerDelegate.C(markerDelegate.D(), 6);
                                str = parcel.readString();
                                parcel.recycle();
                            } catch (RemoteException remoteException) {
                                throw new RemoteCallException(remoteException);
                            }

                            if (str.equals(((SearchResult) AppConstants.searchResults.get(i)).name)) {
                                // The chosen id is both stored globally in AppConstants.vendorId
                                // and passed as the VENDOR_ID extra.
                                AppConstants.vendorId = ((SearchResult) AppConstants.searchResults.get(i)).id;
                                Intent intent = new Intent(((MapFragment)
                                        fragmentTarget.fragment).getActivity(),
                                        SearchResultDetailsScreenActivity.class);
                                intent.putExtra("VENDOR_ID",
                                        ((SearchResult) AppConstants.searchResults.get(i)).id);
                                Fragment mapFragment = (MapFragment) fragmentTarget.fragment;
                                mapFragment.startActivity(intent);
                                // Passing zero for both animation resources makes the screen
                                // change without a transition.
                                mapFragment.getActivity().overridePendingTransition(0, 0);
                                break;
                            }
                            i++;
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                return false;
        }
    }
}
