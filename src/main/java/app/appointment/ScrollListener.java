/*
 * Scroll callback for two paged screens; the type given at construction picks the screen: 0 is
 * NotificationsFragment, and any other value is VendorListFragment. On each scroll change it tests
 * whether the visible bottom of the fragment's scroll view meets the bottom of its last child
 * exactly. If so, it asks for the next page unless a guard shows a request is pending. The
 * notifications screen uses its own isLoading flag and the static pageNumber; the vendor screen
 * uses the static AppConstants.isLastPage and currentPage, together with the search text from
 * SearchFragment.
 */
package app.appointment;

import org.json.JSONException;

import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import config.AppConstants;
import app.util.JsonResponseUtil;
import app.utils.AppUtils;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final int type;
    public final Fragment fragment;

    /**
     * The fragment must be of the class that the type selects, or the cast in onScrollChanged
     * throws.
     */
    public ScrollListener(Fragment fragment, int index) {
        this.type = index;
        this.fragment = fragment;
    }

    // Loads the next page once the scroll view reaches its bottom
    @Override
    public final void onScrollChanged() {
        switch (this.type) {
            case 0:
                NotificationsFragment fragment = (NotificationsFragment) this.fragment;
                ViewGroup nestedScroll = fragment.scrollView;
                int childCount = nestedScroll.getChildCount();
                // Expects the scroll view to have at least one child; with none, getChildAt(-1)
                // gives null.
                int lastChildBottom = nestedScroll.getChildAt(childCount - 1).getBottom();
                int scrollViewHeight = fragment.scrollView.getHeight();
                int scrollY = fragment.scrollView.getScrollY();
                // Zero only when height plus scroll offset equals the last child's bottom, e.g.
                // 800 + 1200 - 2000 = 0; at a scroll offset of 1199 it is -1 and nothing loads.
                int remaining = (scrollViewHeight + scrollY) - lastChildBottom;
                if (remaining == 0 && !fragment.isLoading) {
                    // Until this page's answer sets isLoading again.
                    fragment.isLoading = true;
                    // Incremented before the request, so the URL carries the new page number.
                    NotificationsFragment.pageNumber++;
                    fragment.refreshPage(NotificationsFragment.pageNumber, fragment.pageSize);
                }
                break;
            default:
                // Uses the VendorListFragment's scrollView and refreshListener.
                VendorListFragment fragment2 = (VendorListFragment) this.fragment;
                ViewGroup scroll2 = fragment2.scrollView;
                int childCount2 = scroll2.getChildCount();
                int lastChildBottom2 = scroll2.getChildAt(childCount2 - 1).getBottom();
                int scrollViewHeight2 = fragment2.scrollView.getHeight();
                int scrollY2 = fragment2.scrollView.getScrollY();
                int remaining2 = (scrollViewHeight2 + scrollY2) - lastChildBottom2;
                // Same bottom test as above, but without the isLoading guard.
                if (remaining2 == 0) {
                    System.out.println("#@ " + "Url of search API : " + "Constant.isMoreListAvailable" + "  " + AppConstants.isLastPage);
                    // More pages are requested only while AppConstants.isLastPage is
                    // false.
                    if (!AppConstants.isLastPage) {
                        // Advanced before the URL is built, so the URL names the page being
                        // requested.
                        AppConstants.currentPage++;
                        // No further page is asked for until this page's answer sets isLastPage
                        // again.
                        AppConstants.isLastPage = true;
                        PreferenceStore prefs = new PreferenceStore(fragment2.getActivity());
                        int userId = prefs.getUserId();
                        String serviceName = "";
                        // The search text comes from SearchFragment's static input and is
                        // URL-encoded; any failure leaves serviceName empty, and the request is
                        // still sent.
                        try {
                            serviceName = Uri.encode(SearchFragment.searchServiceInput.getText().toString().trim());
                        } catch (Exception ignored) {
                        }

                        StringBuilder urlBuilder = new StringBuilder("https://api.queue-bookings.example/user/GetVendorsSearchLatLong?Latitude=");
                        urlBuilder.append(AppConstants.latitude);
                        urlBuilder.append("&Longitude=");
                        AppUtils.appendQueryParams(urlBuilder, AppConstants.longitude, "&SearchName=", serviceName, "&UserId=");
                        // The page size is fixed at 20 here; it matches
                        // NotificationsFragment.pageSize but is not tied to it.
                        String url = urlBuilder.append(userId).append("&PageSize=20&CurPage=").append(AppConstants.currentPage).toString();
                        System.out.println(JsonResponseUtil.buildString("#@ " + "Url of search API : Deep " , url , "  " + "Constant.pagecount" + " ") + AppConstants.currentPage);
                        try {
                            new CallbackHandler(17).fetchUrl(fragment2.getActivity(), fragment2.refreshListener, url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }
}
