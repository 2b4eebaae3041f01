/*
 * Result listener that branches on kind. For kind 19 it reads the link out of a DynamicLinkResult,
 * picks a destination screen from its query parameters and starts it with the parsed id as an int
 * extra. Every other kind passes the raw result on to a new CallbackHandler, with the owner cast
 * to a Fragment.
 */
package links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.callbacks.CallbackHandler;
import com.queue.user.activityes.JoinQueueActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;
import linkdata.DynamicLinkData;
import results.ResultListener;

/**
 * A resolved Firebase Dynamic Link. Kind 19: the link WelcomeActivity1 was opened with, after it
 * has started HomeActivity; a link with vendorID opens the vendor, one with queueID the queue.
 * Other kinds: a QR code scanned in QrScannerFragment, routed by CallbackHandler.handleDeepLink.
 */
public final class LinkSuccessHandler implements ResultListener {
    public final Object owner;
    public final int kind;

    public LinkSuccessHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 19:
                DynamicLinkResult linkResult = (DynamicLinkResult) result;
                // A null result, null link data or null link ends the handling without starting
                // anything.
                DynamicLinkData data = linkResult == null ? null : linkResult.linkData;
                if (data == null || data.link == null) {
                    return;
                }
                Uri uri = Uri.parse(data.link);
                Activity activity = (Activity) owner;
                Intent intent;
                // A vendorID or queueID that is missing or not a number opens nothing.
                try {
                    // This is a substring test on the whole link, so vendorID wins whenever it
                    // appears anywhere; queueID is checked only otherwise.
                    if (uri.toString().contains("vendorID")) {
                        intent = new Intent(activity, SearchResultDetailsScreenActivity.class);
                        // For a link with vendorID=15, the extra VENDOR_ID is 15. A missing
                        // parameter makes parseInt throw, which is caught below.
                        intent.putExtra("VENDOR_ID", Integer.parseInt(uri.getQueryParameter("vendorID")));
                    } else if (uri.getQueryParameter("queueID") != null) {
                        intent = new Intent(activity, JoinQueueActivity.class);
                        intent.putExtra("ID", Integer.parseInt(uri.getQueryParameter("queueID")));
                        // queueType is passed through as given and is null when the link lacks it.
                        intent.putExtra("QUEUE_TYPE", uri.getQueryParameter("queueType"));
                    } else {
                        // A link with neither parameter starts nothing.
                        return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            default:
                // owner must be a Fragment here; a handler of kind 23 is built fresh for each
                // result.
                new CallbackHandler((Fragment) owner, 23).handleDeepLink(result);
                return;
        }
    }
}
