// Stand-in for Google Maps' SupportMapFragment: a real androidx Fragment holding one map (a
// renderer stand-in without drawing, see GoogleMap). getMapAsync: the map-ready callback gets the
// map on the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.appointment.FragmentTarget;
import app.maps.MapCallbackStub;

public class SupportMapFragment extends Fragment {

    public final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty FrameLayout that draws no map, unlike the Google Maps fragment, whose view
        // shows the map.
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(FragmentTarget callback) {
        MapsInitializer.initialize(getContext());
        MapCallbackStub stub = new MapCallbackStub(callback);
        new Handler(Looper.getMainLooper()).post(() -> map.ready(stub));
    }
}
