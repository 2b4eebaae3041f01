/*
 * Shows the bookings of the user whose id is kept in PreferenceStore: a strip of days for one
 * month, a list of appointments for the selected day, a month picker and a jump to search.
 * onCreate sets the language from AppConstants.languageId, reads the user id and settles
 * selectedDate from the "CURRENT_Date" argument or from today. onCreateView builds the views and
 * requests the month's day indicators and the selected day's appointments. onStart repeats the
 * appointments request, onResume asks for an app-version check, and onPositionSelected requests
 * the appointments of a newly chosen day. Every request is handed to CallbackHandler.fetchUrl with
 * one of the callback objects built in the constructor, each of which holds this fragment.
 */
package app.appointment;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.queue.user.R;
import com.queue.user.activityes.HomeActivity;

import app.appointment.pager.AppointmentListAdapter;
import app.appointment.pager.CalendarAdapter;
import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import config.AppConstants;
import controllers.AppointmentController;
import interfaces.DaySelectedListener;
import interfaces.ReasonSubmitter;
import app.misc.DateLabelUtils;
import model.DayItem;
import app.pickers.MonthPickerDialog;
import app.queue.handlers.QueueResponseHandler;
import handlers.MultiHandler;
import app.utils.AppUtils;

import java.text.SimpleDateFormat;
import org.json.JSONException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Must be hosted by HomeActivity, because onCreateView casts getActivity() to it to check the
 * bookings item in its bottom navigation.
 */
public class AppointmentsFragment extends Fragment implements DaySelectedListener, View.OnClickListener, ReasonSubmitter {

    /**
     * Day cells of the strip, shared with CalendarAdapter; onPositionSelected indexes this list
     * with the position it receives, so positions must match this list's order.
     */
    public final ArrayList<DayItem> days = new ArrayList<>();
    /**
     * The same list object is given to AppointmentListAdapter in onCreateView; onCreate and
     * onPositionSelected empty it before requesting.
     */
    public final ArrayList appointments = new ArrayList<>();
    public final ArrayList monthIndicators = new ArrayList<>();
    public final ArrayList dayIndicators = new ArrayList<>();
    /**
     * Captured once at construction, so initialMonth, initialYear, today and the month picker's
     * defaults reflect when the instance was created, not when it is shown.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Zero-based Calendar month, e.g. 2 for March; every URL adds 1.
     */
    public final int initialMonth;
    public final int initialYear;
    /**
     * Day of month at construction, used for the default selectedDate and passed to
     * CalendarAdapter.
     */
    public final int today;
    /**
     * Only the length of this array is read here; the label text itself comes from
     * DateLabelUtils.monthName.
     */
    public final String[] monthNames = {"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    public final String[] monthShortNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public final DashboardResponseListener appointmentsCallback;
    public final AppointmentController monthIndicatorCallback;
    public final QueueResponseHandler versionCheckCallback;
    public final DashboardResponseListener searchResultCallback;
    public RecyclerView dayRecycler;
    public RecyclerView appointmentsRecycler;
    public CalendarAdapter monthIndicatorAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout pickerButtonLayout;
    public Context appContext;
    public TextView monthLabel;
    public Button searchButton;
    public AppointmentListAdapter appointmentAdapter;
    public RelativeLayout emptyLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView searchHint;
    public DateLabelUtils translator;
    public int selectedIndex;
    /**
     * Zero-based like initialMonth; onCreateView sets it back to initialMonth each time the view
     * is built.
     */
    public int selectedMonth;
    public int selectedYear;
    /**
     * Stays 0 until onPositionSelected takes a day from the strip.
     */
    public int selectedDay;
    public int pickerMonth;
    public int pickerYear;
    /**
     * Unpadded month-day-year text sent as AppointmentDate; after onCreate it is never empty,
     * since it is filled from the arguments or from today.
     */
    public String selectedDate;
    public int userId;

    public AppointmentsFragment() {
        new ArrayList<>();
        calendar.get(7);
        // Calendar field 2 is MONTH, 1 is YEAR and 5 is DAY_OF_MONTH, all read from the same
        // snapshot so they agree.
        initialMonth = calendar.get(2);
        initialYear = calendar.get(1);
        today = calendar.get(5);
        selectedMonth = calendar.get(2);
        selectedYear = calendar.get(1);
        selectedDay = 0;
        selectedDate = "";
        selectedIndex = 0;
        // Two separate DashboardResponseListener instances: appointmentsCallback takes the
        // appointment requests, and searchResultCallback goes to the list adapter.
        appointmentsCallback = new DashboardResponseListener(this);
        monthIndicatorCallback = new AppointmentController(this, 24);
        versionCheckCallback = new QueueResponseHandler(this, 28);
        searchResultCallback = new DashboardResponseListener(this);
    }

    /**
     * Changes the process-wide default locale as well as the activity's resources, so every later
     * Locale.getDefault(), including the date formats here, uses the new language. It edits a copy
     * of the current configuration and writes it back through the base context's resources.
     */
    public static void setLocale(FragmentActivity paramActivity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Configuration config = new Configuration(paramActivity.getResources().getConfiguration());
        Locale.setDefault(locale);
        config.setLocale(locale);
        paramActivity.getBaseContext().getResources().updateConfiguration(config,
                paramActivity.getBaseContext().getResources().getDisplayMetrics());
        System.out.println("#@ Language name1 : " + Locale.getDefault().getDisplayLanguage());
    }

    @Override
    public void onPositionSelected(int position) {
        // Both lists are emptied before the request, so nothing from the previous day remains
        // while the new day is pending.
        appointments.clear();
        dayIndicators.clear();
        // Calendar months start at 0: selectedMonth 2 with day 7 gives "3-7-" followed by the
        // year, with no zero padding.
        int monthInt = selectedMonth + 1;
        selectedDay = days.get(position).day;
        selectedDate = monthInt + "-" + days.get(position).day + "-" + selectedYear;
        new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault()).format(new Date());
        // Built from the userId field set in onCreate and the selectedDate just composed.
        String url =  UrlBuilder.startUrl("https://api.queue-bookings.example/user/GetUserAppointments?UserId=", userId, "&AppointmentDate=").append(selectedDate).toString();
        AppUtils.printUrl("#@ Dashboard Queue URL: onMonthsInDayClick ", url, System.out);
        try {
            new CallbackHandler(17).fetchUrl(getActivity(), appointmentsCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReasonSubmitted(int position, String date) {
        System.out.println("#@ current date  : " + date + ", Position : " + position);
    }

    /**
     * Seeds the picker from the calendar field, not from selectedMonth, so it opens on the month
     * of creation; the choice is routed to MultiHandler(this, 27), which is set as the listener
     * before show.
     */
    public void showMonthPicker() {
        System.out.println("#@ Check click is 1");
        pickerYear = calendar.get(1);
        pickerMonth = calendar.get(2);
        MonthPickerDialog.newInstance(pickerMonth, pickerYear);
        MonthPickerDialog picker = MonthPickerDialog.newInstance(pickerMonth, pickerYear);
        picker.listener = new MultiHandler(this, 27);
        picker.show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View view) {
        // The month label and the picker row both open the same dialog.
        if (view.getId() == R.id.txt_month) {
            showMonthPicker();
        } else if (view.getId() == R.id.rl_month_picker) {
            showMonthPicker();
        } else if (view.getId() == R.id.btn_search) {
            // Replaces the content of frameLayout_modeList with a new SearchFragment without
            // adding to the back stack, so Back does not undo this transaction.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.frameLayout_modeList, new SearchFragment(), null);
            transaction.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance, its lists and its selection fields survive configuration changes;
        // onCreateView then runs again on the same instance, resetting selectedMonth and sending
        // its requests again.
        setRetainInstance(true);
        System.out.println("check value languageCode " + AppConstants.languageId + " lang_Code 1");
        appointments.clear();
        dayIndicators.clear();
        ConnectivityManager cMgr = (ConnectivityManager) getActivity().getSystemService("connectivity");
        NetworkInfo networkInfo = cMgr.getActiveNetworkInfo();
        // Only shows a warning when there is no active network. Loading still continues and the
        // requests are sent anyway.
        if (networkInfo == null) {
            Toast.makeText(getContext(), "No Internet concetion", 0).show();
        }
        PreferenceStore prefs = new PreferenceStore(getActivity());
        // Stored in the field because onStart and onPositionSelected build their URLs from it.
        userId = prefs.getUserId();
        int monthInt = selectedMonth + 1;
        Bundle args = getArguments();
        // The application's context: a retained instance outlives the activity it was created in.
        appContext = getContext().getApplicationContext();
        // languageId 1 to 6 map to en, fr, hi, ru, es and de; any other value falls back to en.
        // onCreateView applies the same mapping again.
        if (AppConstants.languageId == 1) {
            setLocale(getActivity(), "en");
        } else if (AppConstants.languageId == 2) {
            setLocale(getActivity(), "fr");
        } else if (AppConstants.languageId == 3) {
            setLocale(getActivity(), "hi");
        } else if (AppConstants.languageId == 4) {
            setLocale(getActivity(), "ru");
        } else if (AppConstants.languageId == 5) {
            setLocale(getActivity(), "es");
        } else if (AppConstants.languageId == 6) {
            setLocale(getActivity(), "de");
        } else {
            setLocale(getActivity(), "en");
        }
        // A non-empty CURRENT_Date argument is used as is; otherwise, e.g. day 15 with month index
        // 0, selectedDate becomes "1-15-" plus the year. Any exception here is swallowed and
        // leaves selectedDate unchanged.
        try {
            if (args != null) {
                selectedDate = args.getString("CURRENT_Date", "");
            }
            if (selectedDate.equals("")) {
                selectedDate = monthInt + "-" + today + "-" + selectedYear;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_appointments, container, false);
        dayRecycler = (RecyclerView) view.findViewById(R.id.rvCustomDate);
        // An empty strip until the month's days arrive: the day's appointments may be answered first.
        monthIndicatorAdapter = new CalendarAdapter(getActivity(), days, this, false, today);
        pickerButtonLayout = (RelativeLayout) view.findViewById(R.id.rl_month_picker);
        appointmentsRecycler = (RecyclerView) view.findViewById(R.id.rv);
        monthLabel = (TextView) view.findViewById(R.id.txt_month);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        searchButton = (Button) view.findViewById(R.id.btn_search);
        titleText = (TextView) view.findViewById(R.id.txt_friyay);
        subtitleText = (TextView) view.findViewById(R.id.txt_no_appoint);
        searchHint = (TextView) view.findViewById(R.id.txt_search_quese);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        // Pull-to-refresh is handled by CallbackHandler(this, 21).
        swipeRefresh.setOnRefreshListener(new CallbackHandler(this, 21));
        monthLabel.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        pickerButtonLayout.setOnClickListener(this);
        // Each label is looked up by a numeric key, with an English fallback, through the
        // application context kept in onCreate.
        titleText.setText(DateLabelUtils.lookupLabel(69, appContext, "My Bookings"));
        searchHint.setText(DateLabelUtils.lookupLabel(70, appContext, "Search Queues and Places"));
        subtitleText.setText(DateLabelUtils.lookupLabel(71, appContext, "Find queues which you may want to join."));
        searchButton.setText(DateLabelUtils.lookupLabel(135, appContext, "Search"));
        getActivity().getWindow().getDecorView().setSystemUiVisibility(8192);
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.white, getActivity().getTheme()));
        ((HomeActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);
        ((HomeActivity) getActivity()).bottomNavigation.getMenu().findItem(R.id.navigation_appointments).setChecked(true);
        // Sets the label and selectedMonth only when i equals initialMonth, so every rebuilt view
        // goes back to the month of creation.
        for (int i = 0; i < monthNames.length; i++) {
            if (i == initialMonth) {
                monthLabel.setText(DateLabelUtils.monthName(i));
                selectedMonth = i;
            }
        }
        // Applied again before the dates below are formatted with Locale.getDefault().
        if (AppConstants.languageId == 1) {
            setLocale(getActivity(), "en");
        } else if (AppConstants.languageId == 2) {
            setLocale(getActivity(), "fr");
        } else if (AppConstants.languageId == 3) {
            setLocale(getActivity(), "hi");
        } else if (AppConstants.languageId == 4) {
            setLocale(getActivity(), "ru");
        } else if (AppConstants.languageId == 5) {
            setLocale(getActivity(), "es");
        } else if (AppConstants.languageId == 6) {
            setLocale(getActivity(), "de");
        } else {
            setLocale(getActivity(), "en");
        }
        FragmentActivity activity = getActivity();
        PreferenceStore prefs = new PreferenceStore(activity);
        // A local that shadows the userId field, read fresh from PreferenceStore.
        int userId = prefs.getUserId();
        int monthParam = selectedMonth + 1;
        // Today in unpadded M-d-yyyy form, the same shape as selectedDate.
        SimpleDateFormat sdf = new SimpleDateFormat("M-d-yyyy", Locale.getDefault());
        String todaysDate = sdf.format(new Date());
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
        sdf2.format(new Date());
        // MonthId is 1-based, e.g. 3 for March, while TodaysDate is always the real current date,
        // not selectedDate.
        String url = UrlBuilder.buildUrl(new StringBuilder("https://api.queue-bookings.example/User/GetAppoDateWiseMonth?UserId=").append(userId).append("&MonthId=").append(monthParam), "&TodaysDate=", todaysDate);
        AppUtils.printUrl("#@ Month indicator url : ", url, System.out);
        try {
            // Sent before the appointments request below; each request uses its own callback.
            new CallbackHandler(17).fetchUrl(getActivity(), monthIndicatorCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String appointmentUrl = UrlBuilder.startUrl("https://api.queue-bookings.example/user/GetUserAppointments?UserId=", userId, "&AppointmentDate=").append(selectedDate).toString();
        AppUtils.printUrl("#@ Dashboard Queue URL:  getIndicatorsDates2", appointmentUrl, System.out);
        try {
            new CallbackHandler(17).fetchUrl(getActivity(), appointmentsCallback, appointmentUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        appointmentsRecycler.setNestedScrollingEnabled(false);
        // Created after both requests; it receives the appointments list, searchResultCallback,
        // and selectedDate as it stands at this point.
        appointmentAdapter = new AppointmentListAdapter(getActivity(), appointments, searchResultCallback, selectedDate);
        // Orientation 1 is vertical; the list is not reversed.
        appointmentsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        appointmentsRecycler.setAdapter(appointmentAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent with versionCheckCallback on every resume, including returns from the background.
        System.out.println("#@ Version Check API : https://api.queue-bookings.example/User/GetUserAppVersion?Type=1");
        try {
            new CallbackHandler(17).fetchUrl(getActivity(), versionCheckCallback, "https://api.queue-bookings.example/User/GetUserAppVersion?Type=1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // Every start requests the appointments for selectedDate again, so the last chosen day is
        // kept across stop and start; on the first start this follows the same request already
        // made in onCreateView.
        super.onStart();
        new SimpleDateFormat("M-d-yyyy", Locale.getDefault()).format(new Date());
        String appointmentUrl = UrlBuilder.startUrl("https://api.queue-bookings.example/user/GetUserAppointments?UserId=", userId, "&AppointmentDate=").append(selectedDate).toString();
        AppUtils.printUrl("#@ Dashboard Queue URL: On Start ", appointmentUrl, System.out);
        try {
            new CallbackHandler(17).fetchUrl(getActivity(), appointmentsCallback, appointmentUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
