/*
 * Lists a vendor's queues. Each time it resumes it requests the queue details for
 * AppConstants.vendorId, and the reply goes to responseCallback. queueItems holds the loaded
 * queues, and ResultClickListener indexes it by row position to open the join-queue screen.
 * onCreateView stores the host's bottom navigation view, so the host must be a
 * SearchResultDetailsScreenActivity. It also attaches a scroll listener that gets both the
 * fragment and its root view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.queue.user.R;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import java.util.ArrayList;

import org.json.JSONException;

import app.callbacks.CallbackHandler;
import app.handlers.CallbackDispatcher;
import models.QueueItem;
import handlers.MultiHandler;
import app.appointment.pager.MultiTypeListAdapter;
import config.AppConstants;
import app.utils.AppUtils;

public class VendorQueueFragment extends Fragment {

    /**
     * Row positions of the queue list index into this list, so its order must match what the list
     * shows.
     */
    public final ArrayList<QueueItem> queueItems = new ArrayList<>();
    public MultiTypeListAdapter adapter;
    public RecyclerView queueList;
    public RelativeLayout contentLayout;
    public NestedScrollView scrollView;

    /**
     * Created with the fragment, so it exists before the first onResume request.
     */
    public final CallbackDispatcher responseCallback = new CallbackDispatcher(this, 26);

    /**
     * ***************************************************************************************************************
     * <p>
     * Fragment methods
     * <p>
     * **************************************************************************************************************
     **/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vendor_queue, container, false);

        queueList = view.findViewById(R.id.queue_list);
        TextView slotsTitle = view.findViewById(R.id.available_queues);
        contentLayout = view.findViewById(R.id.content_layout);

        scrollView = view.findViewById(R.id.scroll_view);

        ((SearchResultDetailsScreenActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);

        scrollView.setOnScrollChangeListener(new MultiHandler(this, view));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetched on every resume, so returning from another screen reloads the queues. For
        // example, vendorId 7 gives ...GetVendorsQueueDetails?VendorId=7.
        String url = "https://api.queue-service.example/User/GetVendorsQueueDetails?VendorId=" + AppConstants.vendorId;
        AppUtils.logUrl("#@ Vendor Queue Details URL : ", url, System.out);

        try {
            new CallbackHandler(17).fetchUrl(getActivity(), responseCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


}
