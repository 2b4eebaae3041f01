package app.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appointment.pager.ServiceQueueAdapter;
import config.AppConstants;
import app.listeners.ItemClickHandler;
import app.misc.DateLabelUtils;
import com.queue.user.R;

import java.util.ArrayList;

/**
 * Shows the shared AppConstants.searchResults list in a RecyclerView nested inside a NestedScrollView.
 */
public class VendorListFragment extends Fragment {
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public ServiceQueueAdapter adapter;
    public final SearchResponseHandler refreshListener = new SearchResponseHandler(this, 0);
    public final ItemClickHandler itemHandler = new ItemClickHandler(this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.activity_vendor_queue_home, viewGroup, false);
        RecyclerView findViewById = inflate.findViewById(R.id.Activity_MyBookings_RecyclerViewID);
        this.recyclerView = findViewById;
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling and the
        // list lays out at full height inside it.
        findViewById.setNestedScrollingEnabled(false);
        FragmentActivity activity = getActivity();
        ArrayList items = AppConstants.searchResults;
        ServiceQueueAdapter queueAdapter = new ServiceQueueAdapter(1);
        queueAdapter.fragment = activity;
        // The adapter holds the same list object as AppConstants.searchResults, so later changes to that
        // list appear after a notify call.
        queueAdapter.items = items;
        queueAdapter.tag = itemHandler;
        queueAdapter.formatter = new DateLabelUtils(10);
        this.adapter = queueAdapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        NestedScrollView nestedScrollView = inflate.findViewById(R.id.vendorQueueScrollView);
        this.scrollView = nestedScrollView;
        return inflate;
    }

    // The listener is on the window's view tree observer, so it fires on any scroll change in
    // the window; it stays there after this view is gone, so it is added and removed with the
    // fragment's start and stop (each search rebuilds the tabs and this view).
    public final ScrollListener scrollListener = new ScrollListener(this, 1);

    @Override
    public final void onStart() {
        super.onStart();
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }
}
