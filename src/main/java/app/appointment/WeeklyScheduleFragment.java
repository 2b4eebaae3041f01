/*
 * Shows a vendor's weekly opening hours. onCreateView builds the list with a QueueItemAdapter
 * bound to hours, then requests the opening-hour details for AppConstants.vendorId. The reply goes
 * to responseCallback. The fragment instance is retained across configuration changes, but the
 * request is sent again each time the view is recreated. The host must be a
 * SearchResultDetailsScreenActivity.
 */
package app.appointment;

import android.content.Context;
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

import com.queue.user.R;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import java.util.ArrayList;

import org.json.JSONException;

import app.callbacks.CallbackHandler;
import app.handlers.CallbackDispatcher;
import app.misc.DateLabelUtils;
import app.appointment.pager.QueueItemAdapter;
import app.queue.handlers.QueueResponseHandler;
import config.AppConstants;
import app.utils.AppUtils;

public class WeeklyScheduleFragment extends Fragment {
    public QueueItemAdapter adapter;
    public final ArrayList items = new ArrayList<>();
    public final ArrayList tempItems = new ArrayList<>();
    /**
     * The list the adapter is given in onCreateView.
     */
    public final ArrayList hours = new ArrayList<>();
    public RecyclerView scheduleList;
    public RelativeLayout contentLayout;
    public NestedScrollView scrollView;
    public Context context;
    public TextView titleText;

    /**
     * Created with the fragment, so it is ready before onCreateView sends the request.
     */
    public final CallbackDispatcher responseCallback = new CallbackDispatcher(this, 25);

    /**
     * ***************************************************************************************************************
     * <p>
     * Fragment methods
     * <p>
     * **************************************************************************************************************
     **/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps fields such as hours across rotation; the views are still inflated again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_schedule, container, false);
        context = getContext();

        scheduleList = view.findViewById(R.id.schedule_list);
        TextView slotsTitle = view.findViewById(R.id.available_slots);
        contentLayout = view.findViewById(R.id.content_layout);
        titleText = view.findViewById(R.id.no_booking_txt);


        scheduleList.setNestedScrollingEnabled(false);
        // The adapter is attached before the request below is sent.
        adapter = new QueueItemAdapter(1);
        new ArrayList<>();
        adapter.activity = getActivity();
        adapter.items = hours;
        scheduleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        scheduleList.setAdapter(adapter);

        scrollView = view.findViewById(R.id.scroll_view);
        titleText.setText(DateLabelUtils.lookupLabel(102, context, "Weekly Schedule"));

        // For example, vendorId 7 gives ...GetVendorsOpeningHourDetails?VendorId=7.
        String url = "https://api.queue-service.example/User/GetVendorsOpeningHourDetails?VendorId=" + AppConstants.vendorId;
        AppUtils.logUrl("#@ Vendor Opening Hours Details : ", url, System.out);

        try {
            new CallbackHandler(17).fetchUrl(getActivity(), responseCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((SearchResultDetailsScreenActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);

       // The scroll listener gets both this fragment and its root view.
       scrollView.setOnScrollChangeListener(new QueueResponseHandler(this, view));

        return view;
    }
}
