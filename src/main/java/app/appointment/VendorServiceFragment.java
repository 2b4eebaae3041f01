/*
 * Shows one vendor's service list. onCreateView builds a QueueItemAdapter over the fragment's own
 * items list, then requests the service details for the vendor id held in AppConstants, and
 * responseHandler receives the result. Because the instance is retained, items and responseHandler
 * survive recreation of the host activity, while the view and adapter are rebuilt. The host must
 * be a SearchResultDetailsScreenActivity, since onCreateView casts it to set its bottomNavigation.
 */
package app.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.pager.QueueItemAdapter;
import app.callbacks.CallbackHandler;
import config.AppConstants;
import app.handlers.CallbackDispatcher;
import app.utils.AppUtils;

import com.queue.user.R;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import java.util.ArrayList;

import org.json.JSONException;

public class VendorServiceFragment extends Fragment {

    public NestedScrollView scrollView;
    public RelativeLayout emptyLayout;
    public QueueItemAdapter adapter;
    /**
     * The adapter is given this same list object, so filling the list and then notifying the
     * adapter updates the rows without creating a new adapter.
     */
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public final CallbackDispatcher responseHandler = new CallbackDispatcher(this, 27);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object across configuration changes, so items is kept while onCreateView runs
        // again and builds a fresh adapter over it.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_vendor_service_home, container, false);
        recyclerView = view.findViewById(R.id.searchByTypeRecyclerView);
        TextView tvEmptyScreen = view.findViewById(R.id.tvEmptyScreen);
        this.emptyLayout = view.findViewById(R.id.myBookingsEmptyLayout);
        recyclerView.setNestedScrollingEnabled(false);
        QueueItemAdapter queueItemAdapter = new QueueItemAdapter(2);
        queueItemAdapter.activity = getActivity();
        queueItemAdapter.items = items;
        adapter = queueItemAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        scrollView = view.findViewById(R.id.VendorServiceFragmentScrollView);
        recyclerView.setAdapter(adapter);
        // JSONException is a checked exception, so catching it here means the fetch call declares
        // it; on that failure the trace is printed and the navigation and scroll setup below still
        // runs.
        try {
            String url = "https://api.service.example/User/GetVendorsServiceDetails?VendorId=" + AppConstants.vendorId;

            AppUtils.printConcat("#@ SF Vendor Service Details Url : ", url, System.out);
            // Runs on every onCreateView, so each recreation of the view sends a new request even
            // though items is retained.
            new CallbackHandler(17).fetchUrl(getActivity(), responseHandler, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((SearchResultDetailsScreenActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);
        // MultiRoleHolder gets this fragment and the root view inflated above.
        scrollView.setOnScrollChangeListener(new MultiRoleHolder(this, view));
        return view;

    }
}
