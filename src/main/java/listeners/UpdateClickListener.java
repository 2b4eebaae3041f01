/*
 * Dialog button listener that opens the store listing for the app's package, first resolving an
 * Activity from the handler's target. It tries the store app's own URI scheme, falls back to the
 * web listing when no app handles that scheme, and finishes the screen when mode is 0.
 */
package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.queue.handlers.QueueResponseHandler;

/**
 * "Update" of the app-version dialog: opens the app's store page. The handler's target is the
 * screen that asked (ContectNumberActivity or AppointmentsFragment). Mode 0 is the required update,
 * so the screen is also closed; mode 1 leaves it open.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final QueueResponseHandler handler;
    public final int mode;

    public UpdateClickListener(QueueResponseHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = handler.target;
        // target must be a Fragment or an Activity. requireActivity throws IllegalStateException
        // if the fragment is not attached.
        Activity activity = target instanceof Fragment ? ((Fragment) target).requireActivity() : (Activity) target;
        String packageName = activity.getPackageName();
        try {
            // The store app's scheme is tried first; ActivityNotFoundException means no installed
            // app handles it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Opens the same package id on the web listing, which a browser can handle.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // Only mode 0 finishes the screen; any other value leaves it open.
        if (mode == 0) {
            activity.finish();
        }
    }
}
