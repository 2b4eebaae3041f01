/*
 * Search screen that loads the user's recently visited vendors as soon as it attaches. It runs a
 * location-based vendor search when the search button is tapped, and again on start if a search
 * area is already set. onCreateView wires the views and resets the shared area and coordinates in
 * AppConstants. It also hooks up the click listeners, sets translated labels and builds a two-tab
 * pager for a vendor list and a map. Responses arrive through recentVisitsCallback and
 * searchCallback, fields created with the fragment; the host is cast to HomeActivity.
 */
package app.appointment;

import android.net.Uri;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.queue.user.R;
import com.queue.user.activityes.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;

import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import controllers.AppointmentController;
import app.misc.DateLabelUtils;
import app.appointment.pager.SearchTabsAdapter;
import app.appointment.pager.ServiceQueueAdapter;
import config.AppConstants;
import app.utils.AppUtils;

public class SearchFragment extends Fragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * The adapter is given this same list object in onCreateView, so it is the data behind
     * resultsAdapter.
     */
    public final ArrayList results = new ArrayList<>();
    public ServiceQueueAdapter resultsAdapter;
    public RecyclerView resultsList;
    /**
     * Default tab titles; onCreateView replaces them with translated labels before setupViewPager
     * reads them.
     */
    public String resultsTabTitle = "Search Results";
    public String mapTabTitle = "Map";

    private Pattern noEmojiRegex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");

    public Context context;
    public EditText searchAreaInput;
    public RelativeLayout contentLayout, overlayLayout;
    /**
     * Static, so it holds the view of the most recently created instance; SearchClickListener
     * reads it through the class.
     */
    public static EditText searchServiceInput;

    public LinearLayout recentLayout, emptyLayout;

    public ImageView searchButton;
    public TextView searchTitle, noResultsText, retryText, recentTitle, noRecentText;

    public long lastRequestTime = 0;

    /**
     * Adds the list page first and the map page second, so index 0 is the results tab. A page
     * limit of 2 keeps both pages attached while switching tabs.
     */
    public void setupViewPager(ViewPager viewPager) {
        SearchTabsAdapter adapter = new SearchTabsAdapter(getChildFragmentManager());
        adapter.addFragment(new VendorListFragment(), resultsTabTitle);
        adapter.addFragment(new MapFragment(), mapTabTitle);
        viewPager.setAdapter(adapter);

        //set default view to first tab
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // recentVisitsCallback is created by its field initialiser during construction, so it is
        // already set when this request starts in onAttach, before any view exists.
        PreferenceStore notification = new PreferenceStore(getActivity());
        int userId = notification.getUserId();

        String url = StringHelper.concat(userId, "https://api.queue-service.example/user/GetRecentQueueVendors?UserId=");
        AppUtils.logUrl("#@ Recently visited URL : ", url, System.out);

        try {
            new CallbackHandler(17).fetchUrl(getActivity(), recentVisitsCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.search_screen, container, false);


        context = getContext();
        TextView myRequestTxt = view.findViewById(R.id.heading_txt);

        resultsList = view.findViewById(R.id.search_results);
        searchServiceInput = view.findViewById(R.id.search_service);
        searchButton = view.findViewById(R.id.search_btn);
        searchAreaInput = view.findViewById(R.id.search_area);
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);
        recentLayout = view.findViewById(R.id.recents_layout);
        emptyLayout = view.findViewById(R.id.no_recents_layout);
        noResultsText = view.findViewById(R.id.no_results_txt);
        retryText = view.findViewById(R.id.retry_txt);
        noRecentText = view.findViewById(R.id.no_recents_txt);
        contentLayout = view.findViewById(R.id.content_layout);


        overlayLayout = view.findViewById(R.id.overlay_layout);
        overlayLayout.setVisibility(View.GONE);
        searchTitle = view.findViewById(R.id.search_title);
        recentTitle = view.findViewById(R.id.heading_txt);

        recentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        // Cleared on every view creation, so onStart and onResume skip the automatic search until
        // searchArea is set to a non-empty value again.
        AppConstants.searchArea = "";
        AppConstants.latitude = "";
        AppConstants.longitude = "";

        // If search area Edittext clicked going to next screen
        searchAreaInput.setOnClickListener(new ResultClickListener(this, 0));

        searchServiceInput.setOnClickListener(new SearchClickListener(this, 0));

        // If search button clicked calling search results API
        searchButton.setOnClickListener(new SearchClickListener(this,1));


        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Disable Translucent status bar
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // Clears only the translucent-status bit and keeps every other window flag.
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);

        // Set status bar to transparent
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);


        searchTitle.setText(DateLabelUtils.lookupLabel(135, context, "Search"));
        searchAreaInput.setHint(DateLabelUtils.lookupLabel(58, context, "Search area/ locality"));
        searchServiceInput.setHint(DateLabelUtils.lookupLabel(59, context, "Search service, business"));
        recentTitle.setText(DateLabelUtils.lookupLabel(94, context, "Your Recent Visits"));
        noRecentText.setText(DateLabelUtils.lookupLabel(168, context, "No recent appointments found"));

        // Must run before setupViewPager further down, which passes these titles to the tab
        // adapter.
        resultsTabTitle = DateLabelUtils.lookupLabel(99, context, "Search Results");
        mapTabTitle = DateLabelUtils.lookupLabel(98, context, "Map");

        noResultsText.setText(DateLabelUtils.lookupLabel(92, context, "No results, go tell your favourite business about Linewise!"));
        retryText.setText(DateLabelUtils.lookupLabel(93, context, "Try again, many are joining Linewise as we speak!!"));

        System.out.println("@@You are in on Create");

        ((HomeActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);
        ((HomeActivity) getActivity()).bottomNavigation.getMenu().findItem(R.id.navigation_search).setChecked(true);

        Locale locale = Locale.getDefault();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", locale);
        String time = dateFormat.format(new Date());

        setupViewPager(viewPager);
        // Ties the tabs to the pager so each tab shows its page's title.
        tabLayout.setupWithViewPager(viewPager);

        resultsList.setNestedScrollingEnabled(false);
        FragmentActivity activity = getActivity();

        ServiceQueueAdapter adapter = new ServiceQueueAdapter(0);
        new ArrayList<>();
        adapter.formatter = new DateLabelUtils(10);
        adapter.fragment = activity;
        adapter.items = results;
        adapter.tag = this;
        resultsAdapter = adapter;
        resultsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultsList.setAdapter(resultsAdapter);

        getActivity().getWindow().setSoftInputMode(6);


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("@@You are in on pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("@@You are in on Resume");

        try {
            // onResume runs after onStart, so the area text is filled in after any automatic
            // search has already been sent.
            if (!AppConstants.searchArea.equals(""))
                searchAreaInput.setText(AppConstants.searchArea);
        }catch (Exception e){

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Always returns to the results tab when the screen starts again.
        viewPager.setCurrentItem(0);
        System.out.println("@@You are in on Start :" + searchAreaInput.getText().toString().trim());
        try {
            // Searches only when an area was chosen; the term comes from the service field, which
            // may be empty.
            if (!AppConstants.searchArea.equals("")) {

                AppConstants.searchResults.clear();
                AppConstants.currentPage = 1;
                PreferenceStore notification = new PreferenceStore(getActivity());
                int userId = notification.getUserId();
                String area = Uri.encode(searchServiceInput.getText().toString().trim());
                // For example, latitude 12.9, longitude 77.6, service "hair cut" and user 5 give
                // ?Latitude=12.9&Longitude=77.6&SearchName=hair%20cut&UserId=5&PageSize=20&CurPage=1.
                String url = "https://api.queue-service.example/user/GetVendorsSearchLatLong?Latitude=" + AppConstants.latitude +
                        "&Longitude=" + AppConstants.longitude +
                        "&SearchName=" + area +
                        "&UserId=" + userId +
                        "&PageSize=20" +
                        "&CurPage=" + AppConstants.currentPage;
                System.out.println("#@ Url of search API : " + url);

                recentLayout.setVisibility(View.GONE);
                try {
                    new CallbackHandler(17).fetchUrl(getActivity(), searchCallback, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // Recents api callback response
    public final AppointmentController recentVisitsCallback = new AppointmentController(this, 27);

    // Search results api callback response
    public final CallbackHandler searchCallback = new CallbackHandler(this, 24);



}
