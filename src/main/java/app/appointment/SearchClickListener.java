/*
 * Click handler for SearchFragment, chosen by kind: 0 opens the location search screen, and any
 * other kind runs a vendor search. The search needs a non-empty area field. It then clears the
 * shared results, resets paging to page 1 and requests the first 20 matches near
 * AppConstants.latitude and longitude for the service field's text. The reply goes to the
 * fragment's searchCallback. An empty area field shows a toast instead.
 */
package app.appointment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.queue.user.R;
import com.queue.user.activityes.SearchLocationActivity;

import org.json.JSONException;

import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import app.misc.DateLabelUtils;
import config.AppConstants;
import app.utils.AppUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment searchFragment, int i) {
        this.kind = i;
        this.fragment = searchFragment;
    }



    public void onClick(View v) {   switch (kind) {
        case 0:
            Intent locationActivity = new Intent(fragment.getActivity(), SearchLocationActivity.class);
            fragment.startActivity(locationActivity);
            fragment.getActivity().overridePendingTransition(0, 0);
            return;
        default:
            // The guard tests the area field, while the search term is read from the static
            // service field; area text of only spaces counts as empty.
            if (!fragment.searchAreaInput.getText().toString().trim().equals("")) {
                // Clearing the shared results and going back to page 1 makes this a fresh search
                // rather than a next page.
                AppConstants.searchResults.clear();
                AppConstants.currentPage = 1;
                PreferenceStore notification = new PreferenceStore(fragment.getActivity());
                int userId = notification.getUserId();
                // Uri.encode escapes spaces and reserved characters; for example, "hair cut"
                // becomes "hair%20cut".
                String area = Uri.encode(SearchFragment.searchServiceInput.getText().toString().trim());

                StringBuilder builder = new StringBuilder("https://api.queue-service.example/user/GetVendorsSearchLatLong?Latitude=");
                builder.append(AppConstants.latitude);
                builder.append("&Longitude=");
                AppUtils.appendAll(builder, AppConstants.longitude, "&SearchName=", area, "&UserId=");
                String url = builder.append(userId).append("&PageSize=20&CurPage=").append(AppConstants.currentPage).toString();
                AppUtils.logUrl("#@ Url of search API : ", url, System.out);


                // Hides the recent visits list before the request so the results area takes its
                // place.
                fragment.recentLayout.setVisibility(View.GONE);
                try {
                    new CallbackHandler(17).fetchUrl(fragment.getActivity(), fragment.searchCallback, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                DateLabelUtils.showToast(3, fragment.context, DateLabelUtils.lookupLabel(126, fragment.context, fragment.getString(R.string.msg_enter_location)));

            }

            return;
    }

    }
}
