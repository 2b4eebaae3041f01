/*
 * Shows a map and an empty-state overlay for the search results held in
 * AppConstants.searchResults. Each view creation and each start passes mapReadyCallback to
 * getMapAsync on the child map fragment. When the fragment becomes visible to the user, it
 * detaches and reattaches itself, so the view is rebuilt and the overlay reflects the current
 * list.
 */
package app.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;
import com.queue.user.R;

import config.AppConstants;
import app.queue.handlers.QueueResponseHandler;

/**
 * The empty view's visibility depends on AppConstants.searchResults, and is read only when the
 * view is created.
 */
public class MapFragment extends Fragment {

    public long lastMapUpdate = 0;
    public QueueResponseHandler mapCallback;
    public RelativeLayout emptyView;
    public final FragmentTarget mapReadyCallback = new FragmentTarget(this, 0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_view_fragment, container, false);
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(mapReadyCallback);
        emptyView = (RelativeLayout) view.findViewById(R.id.rl_map_view_empty);
        boolean isEmpty = AppConstants.searchResults.isEmpty();
        System.out.println("*** check " + isEmpty);
        if (isEmpty) {
            System.out.println("*** Visible " + isEmpty);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the overlay keeps its place in the layout.
            emptyView.setVisibility(View.INVISIBLE);
            System.out.println("*** NOT_Visible " + isEmpty);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("@# " + "Constant.searchResultList" + "1 " + AppConstants.searchResults.size());

        // Requested again on each start; any exception, such as the map fragment not being found,
        // is ignored.
        try {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(this.mapReadyCallback);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Detaching and attaching in one transaction destroys and recreates the view, so
        // onCreateView runs again and re-reads searchResults.
        if (visible) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction trans = fm.beginTransaction();
            trans.detach(this);
            trans.attach(this);
            trans.commit();
        }
    }
}
