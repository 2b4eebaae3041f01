/*
 * Shows the user's notifications in a list inside a NestedScrollView and loads them 20 at a time.
 * Each view creation empties the list, resets pageNumber to 1, and requests page 1 through
 * loadPage with pageCallback. ScrollListener type 0 watches the scroll view; at the bottom, when
 * isLoading is false, it sets isLoading, increments pageNumber and calls refreshPage, which passes
 * refreshCallback to fetchUrl. Both request methods build the same URL and differ only in the
 * callback.
 */
package app.appointment;

import org.json.JSONException;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.queue.user.R;
import com.queue.user.activityes.HomeActivity;

import java.util.ArrayList;

import app.appointment.pager.QueueItemAdapter;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;
import handlers.MultiHandler;

/**
 * Must be hosted by HomeActivity, because onCreateView casts the activity to check the
 * notifications item.
 */
public class NotificationsFragment extends Fragment {
    /**
     * Static, so it is shared by every instance; it holds the last page requested, and
     * ScrollListener increments it before each further request.
     */
    public static int pageNumber = 1;
    public final ArrayList notifications = new ArrayList<>();
    /**
     * Sent as PageSize by both request methods.
     */
    public final int pageSize = 20;
    public final CallbackHandler pageCallback;
    public final MultiHandler refreshCallback;
    public QueueItemAdapter notificationAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView notificationList;
    public RelativeLayout emptyLayout;
    public NestedScrollView scrollView;
    public TextView emptyText;
    public TextView titleText;
    /**
     * Guard read and set by ScrollListener; only while it is false can reaching the bottom send
     * another request.
     */
    public boolean isLoading = false;
    public Context appContext;
    /** Added to the window's view tree observer with each view, and removed with it. */
    public final ScrollListener scrollListener = new ScrollListener(this, 0);

    public NotificationsFragment() {
        // pageCallback takes page 1 from loadPage, and refreshCallback takes the later pages from
        // refreshPage.
        this.pageCallback = new CallbackHandler(this, 22);
        this.refreshCallback = new MultiHandler(this, 28);
    }

    /**
     * For example, page 1 with size 20 ends the URL in PageSize=20&CurPage=1; the user id is read
     * from PreferenceStore on each call, so the fragment must be attached.
     */
    public void loadPage(int page, int pageSize) {
        String url = "https://api.queue-bookings.example/User/GetNotificationsUser?UserId=" + new PreferenceStore(getActivity()).getUserId() + "&PageSize=" + pageSize + "&CurPage=" + page;
        System.out.println("#@ " + "Notification Pagination Api : " + url);
        try {
            new CallbackHandler(17).fetchUrl(getActivity(), this.pageCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same URL as loadPage; only the callback differs, so later pages are handled apart from page
     * 1.
     */
    public void refreshPage(int page, int pageSize) {
        String url = "https://api.queue-bookings.example/User/GetNotificationsUser?UserId=" + new PreferenceStore(getActivity()).getUserId() + "&PageSize=" + pageSize + "&CurPage=" + page;

        System.out.println("#@ " + "Notification Pagination Api : " + url);
        try {
            new CallbackHandler(17).fetchUrl(getActivity(), this.refreshCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its notifications list survive configuration changes while the view is
        // rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_notification, container, false);
        notificationList = (RecyclerView) view.findViewById(R.id.rv_notification);
        emptyLayout = view.findViewById(R.id.empty_layout);
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll);
        notificationList.setNestedScrollingEnabled(false);


        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        titleText = (TextView) view.findViewById(R.id.txt_notification);
        layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        emptyText = (TextView) view.findViewById(R.id.txt_no_notification);
        FragmentActivity act = getActivity();

        QueueItemAdapter notificationAd = new QueueItemAdapter(0);

        new ArrayList<>();
        notificationAd.activity = act;
        // The adapter holds the fragment's own list rather than a copy, so clearing notifications
        // below also empties the adapter's items.
        notificationAd.items = notifications;

        notificationAdapter = notificationAd;
        notificationList.setLayoutManager(layoutManager);
        notificationList.setAdapter(notificationAdapter);
        // Registered on the scroll view's observer; ScrollListener reads scrollView and isLoading
        // from this fragment.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        ((HomeActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);
        ((HomeActivity) getActivity()).bottomNavigation.getMenu().findItem(R.id.navigation_notifications).setChecked(true);


        appContext = getContext();
        getActivity().getWindow().getDecorView().setSystemUiVisibility(1280);
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags &= -67108865;
        window.setAttributes(params);
        // Color 0 makes the status bar fully transparent.
        getActivity().getWindow().setStatusBarColor(0);
        // Because the instance is retained, the list would still hold earlier pages; it is emptied
        // and pageNumber is reset before page 1 is requested again.
        notifications.clear();
        pageNumber = 1;
        System.out.println("#@ " + "Notification Pagination Api : " + "pagecount one");
        loadPage(pageNumber, pageSize);

        emptyText.setText(DateLabelUtils.lookupLabel(172, appContext, "You don’t have any notifications."));

        titleText.setText(DateLabelUtils.lookupLabel(110, appContext, "Notifications"));
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is detached by now; the listener was merged into the window's observer.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }


}
