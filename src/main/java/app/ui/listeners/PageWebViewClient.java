/*
 * Serves two web-page screens by keeping link navigation inside the WebView, dismissing the shared
 * progress dialog when a page finishes, and showing an error toast when loading fails. Mode 0
 * expects a vendor website screen as host and any other mode a general web page screen. A host of
 * the wrong type makes onReceivedError throw ClassCastException, while the other callbacks do not
 * touch the host.
 */
package app.ui.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.misc.DateLabelUtils;
import app.queue.handlers.QueueResponseHandler;

import base.BaseActivity;

import com.queue.user.R;
import com.queue.user.activityes.VendorWebSiteViewActivity;
import com.queue.user.activityes.WebPageActivity;

public final class PageWebViewClient extends WebViewClient {
    public final int mode;
    public final BaseActivity host;

    public PageWebViewClient(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                // Loading the URL in the same view and returning true keeps links from leaving the
                // app for an external browser.
                view.loadUrl(url);
                return true;
            default:
                view.loadUrl(url);
                return true;
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0:
                // This runs after each page load, so the loading dialog goes away once the content
                // is in.
                QueueResponseHandler.dismissProgressDialog();
                return;
            default:
                QueueResponseHandler.dismissProgressDialog();
                return;
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (mode) {
            case 0:
                VendorWebSiteViewActivity activity = (VendorWebSiteViewActivity) this.host;
                // The toast text is the app's error-title string, looked up from the host
                // activity.
                DateLabelUtils.showToast(1, activity, activity.getString(R.string.alert_title_error));
                return;
            default:
                WebPageActivity activity2 = (WebPageActivity) this.host;
                DateLabelUtils.showToast(1, activity2, activity2.getString(R.string.alert_title_error));
                return;
        }
    }
}
