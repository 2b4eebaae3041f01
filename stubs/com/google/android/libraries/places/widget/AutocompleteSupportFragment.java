// Stand-in for the Places SDK's AutocompleteSupportFragment (no Places server): a real androidx
// Fragment; the place the user picks is given with choose(..) and goes to the listener.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

public class AutocompleteSupportFragment extends Fragment {

    public PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty FrameLayout with no search box, unlike the Places SDK fragment, so a pick
        // arrives only through choose.
        return new FrameLayout(inflater.getContext());
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** The user picks a place. */
    public void choose(Place place) {
        if (listener != null) {
            listener.onPlaceSelected(place);
        }
    }
}
