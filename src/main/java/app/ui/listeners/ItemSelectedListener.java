/*
 * Routes a spinner or list selection to one of four handlers chosen by the mode, each casting the
 * stored target to the type it expects. Mode 0 updates a queue screen for the chosen service and
 * requests that service's queue details for the current date. Mode 1 stores a chosen language and
 * requests its translations. Mode 2 shows a popup list's selection again, and other modes copy the
 * selected suggestion into a SearchView's query. Network requests go through CallbackHandler to a
 * callback object held by the activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

import app.callbacks.CallbackHandler;
import app.callbacks.DatabaseHelper;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;
import com.queue.user.activityes.JoinQueueActivity;
import com.queue.user.activityes.ProfileSettingActivity;
import config.AppConstants;
import model.LanguageOption;
import model.SpinnerItem;
import popup.DropDownList;
import popup.ListPopup;
import app.utils.AppUtils;

import java.io.PrintStream;

import org.json.JSONException;

// Item selection listener whose behaviour depends on the mode it was created with.
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    /**
     * The type of holder must match the mode: JoinQueueActivity for 0, ProfileResponseHandler for
     * 1, ListPopup for 2, and SearchView otherwise. A mismatch throws ClassCastException on the first
     * selection.
     */
    public ItemSelectedListener(Object holder, int mode) {
        this.mode = mode;
        this.target = holder;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // No mode reacts to an empty selection, so each screen keeps its last state.
        switch (mode) {
            case 0: break;
            case 1: break;
            case 2: break;
            default: break;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (mode) {
            case 0: onServiceSelected(parent, position); break;
            case 1: onLanguageSelected(parent, position); break;
            case 2: onResultItemSelected(parent, position); break;
            default: onSuggestionSelected(parent, position); break;
        }
    }

    // Mode 0: a service was picked in JoinQueueActivity; updates the views and loads the queue details for it.
    private void onServiceSelected(AdapterView parent, int position) {
        SpinnerItem item = (SpinnerItem) parent.getItemAtPosition(position);

        JoinQueueActivity host = (JoinQueueActivity) this.target;
        // The day choice is reset whenever the service changes, so a day picked for the previous
        // service is not kept.
        host.selectedDayIndex = -1;

        int serviceId = item.id;
        host.serviceId = serviceId;

        // Service id 0 hides the time grid, the notify container and the overlay, and the details
        // request below is skipped. Any other id shows the grid and overlay but leaves the notify
        // container as it was.
        if (serviceId == 0) {
            host.timeGrid.setVisibility(View.GONE);
            host.notifyContainer.setVisibility(View.GONE);
            host.overlayView.setVisibility(View.GONE);
        }else{
            host.timeGrid.setVisibility(View.VISIBLE);
            host.overlayView.setVisibility(View.VISIBLE);
        }

        // monthIndex is zero-based, hence the +1. Example: monthIndex 2, dayOfMonth 7 and year Y
        // give "3-7-Y" before normalizeDate reformats it.
        int month = host.monthIndex + 1;
        // This is called before dayOfWeekId is read for the DayId parameter below.
        host.computeDayOfWeek();

        StringBuilder dateBuilder = new StringBuilder();

        dateBuilder.append(month);
        dateBuilder.append("-");
        dateBuilder.append(host.dayOfMonth);
        dateBuilder.append("-");
        dateBuilder.append(host.year);
        String date = dateBuilder.toString();
        PrintStream out = System.out;

        AppUtils.printLine("#@ Current Date ", date, out);

        try {
            if (host.serviceId != 0) {
                int vendorQueueId = host.vendorQueueId;
                int selectedServiceId = host.serviceId;
                int dayId = host.dayOfWeekId;

                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append("https://api.appbackend.example/user/GetVendorQueueDetails");
                urlBuilder.append("?VendorQueueId=");
                urlBuilder.append(vendorQueueId);
                urlBuilder.append("&ServiceId=");
                urlBuilder.append(selectedServiceId);
                urlBuilder.append("&DayId=");
                urlBuilder.append(dayId);
                urlBuilder.append("&Date=");
                urlBuilder.append(DateLabelUtils.normalizeDate(date));
                urlBuilder.append("&UserId=");
                urlBuilder.append(host.userId);
                String url = urlBuilder.toString();

                out.println("#@ On Service click URL : service " + url);

                try {
                    CallbackHandler handler = new CallbackHandler(17);

                    // The reply goes to the activity's serviceDetailsCallback. A JSONException
                    // from fetchUrl is printed here; any other exception falls to the outer catch.
                    handler.fetchUrl(host.self, host.serviceDetailsCallback, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Mode 1: a language was picked in ProfileSettingActivity; stores it and reloads the translations.
    private void onLanguageSelected(AdapterView parent, int position) {
        // The target is the ProfileResponseHandler that attached this listener, used only to reach
        // its activity.
        ProfileResponseHandler handler = (ProfileResponseHandler) this.target;

        // The position indexes pendingList directly, so the spinner's adapter must be built from
        // the same list in the same order.
        handler.activity.selectedLanguageId = ((LanguageOption) handler.activity.pendingList.get(position)).id;

        ProfileSettingActivity host = handler.activity;

        // The choice goes into both the static AppConstants and PreferenceStore before the
        // translation request, so the request below carries the new id.
        AppConstants.languageId = host.selectedLanguageId;

        new PreferenceStore(host).setLanguageId(host.selectedLanguageId);
        PrintStream out = System.out;

        out.println("#@ check Lnaguag6 " + host.selectedLanguageId);
        out.println("#@ check Lnaguag7 " + AppConstants.languageId);

        try {
            // This only dereferences settingsCache; a null cache throws here, and the catch then
            // skips the request.
            host.settingsCache.getClass();

            // The returned helper is not used.
            DatabaseHelper.getInstance(host);

            out.println("#@ Language Transletion URL : 2https://api.appbackend.example/common/GetLangTranslation?LangId="
                    + AppConstants.languageId);
            (new CallbackHandler(17)).fetchUrl(host, host.settingsCallback, "https://api.appbackend.example/common/GetLangTranslation?LangId=" + AppConstants.languageId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Mode 2: shows the selection of the popup's drop-down list again once an item is selected.
    private void onResultItemSelected(AdapterView parent, int position) {
        // -1 is AdapterView.INVALID_POSITION, meaning no item is selected.
        if (position != -1) {
            DropDownList list = ((ListPopup) this.target).dropDownList;
            if (list != null) {
                // Nothing happens while the popup holds no list.
                list.setListSelectionHidden(false);
            }
        }
    }

    // Other modes: passes the selected position to the SearchView.
    private void onSuggestionSelected(AdapterView parent, int position) {
        // SearchView's own handler for this is private; the public calls below rewrite the query
        // from the selected suggestion the same way.
        SearchView searchView = (SearchView) this.target;
        CursorAdapter adapter = searchView.getSuggestionsAdapter();
        // With no adapter or no cursor, the query is left untouched.
        Cursor cursor = adapter == null ? null : adapter.getCursor();
        if (cursor != null) {
            // If the cursor cannot move to the position, or the conversion yields null, the
            // current query is set again. Passing false sets the text without submitting a search.
            CharSequence query = cursor.moveToPosition(position) ? adapter.convertToString(cursor) : null;
            searchView.setQuery(query != null ? query : searchView.getQuery(), false);
        }
    }
}
