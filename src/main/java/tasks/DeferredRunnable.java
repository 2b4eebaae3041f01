/*
 * Turns a QR detection into a Dynamic Link lookup: run reads the first barcode's raw text, wraps
 * it in a VIEW intent and hands it to DynamicLinkClient. The kind field picks which screen owns
 * the scan, and so which success listener receives the resolved link. Both paths share
 * CallbackHub(4) for failures. Each screen's alreadyExecuted flag turns later detections from the
 * same screen into no-ops.
 */
package tasks;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.vision.barcode.Barcode;
import com.queue.user.activityes.qrcode_screen_Activity;

import app.appointment.QrScannerFragment;
import app.handlers.CallbackDispatcher;
import app.misc.CallbackHub;
import app.queue.handlers.QueueResponseHandler;
import controllers.AppointmentController;
import linking.DynamicLinkClient;
import links.LinkSuccessHandler;

/**
 * Runs on the UI thread with the barcodes a QR detector found: the first code is resolved as a
 * Dynamic Link, once per scan screen. Kind 12: qrcode_screen_Activity (owner QueueResponseHandler
 * 22), the link goes to CallbackDispatcher's onResult; other kinds: QrScannerFragment (owner
 * AppointmentController 26), the link goes to CallbackHandler.handleDeepLink.
 */
public final class DeferredRunnable implements Runnable {
    /**
     * Selects the branch in run: 12 casts owner to QueueResponseHandler and any other value casts
     * it to AppointmentController, so a mismatched owner fails with ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final SparseArray<?> barcodes;

    public DeferredRunnable(int kind, Object owner, SparseArray<?> barcodes) {
        this.kind = kind;
        this.owner = owner;
        this.barcodes = barcodes;
    }

    @Override
    public final void run() {
        // Only index 0 is read, so when one frame holds several codes only the first is resolved;
        // the caller must pass at least one barcode.
        String value = ((Barcode) barcodes.valueAt(0)).rawValue;
        System.out.println("#@ QR code : " + value);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
        switch (kind) {
            case 12:
                qrcode_screen_Activity activity = (qrcode_screen_Activity) ((QueueResponseHandler) owner).target;
                // The flag is checked and set before the asynchronous lookup starts, so detector
                // callbacks that arrive while the link resolves start no second lookup.
                if (activity.alreadyExecuted) {
                    return;
                }
                activity.alreadyExecuted = true;
                DynamicLinkClient.getInstance().getLink(link)
                        .addSuccessListener(activity, new CallbackDispatcher(activity, 20))
                        .addFailureListener(activity, new CallbackHub(4));
                return;
            default:
                QrScannerFragment fragment = (QrScannerFragment) ((AppointmentController) owner).target;
                if (fragment.alreadyExecuted) {
                    return;
                }
                fragment.alreadyExecuted = true;
                // The listeners are bound to the hosting activity rather than to the fragment, so
                // they follow that activity's lifecycle.
                FragmentActivity host = fragment.requireActivity();
                DynamicLinkClient.getInstance().getLink(link)
                        .addSuccessListener(host, new LinkSuccessHandler(fragment, 21))
                        .addFailureListener(host, new CallbackHub(4));
                return;
        }
    }
}
