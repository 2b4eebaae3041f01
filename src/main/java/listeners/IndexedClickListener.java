/*
 * Click listener that calls the fragment's contactNumber when CALL_PHONE is granted and requests
 * that permission otherwise; kind is not kept.
 */
package listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.appointment.VendorDetailsFragment;

/**
 * Kind 8: the call button of VendorDetailsFragment. It calls the vendor when CALL_PHONE is granted,
 * otherwise it asks for it (request code 1, answered in the fragment's onRequestPermissionsResult).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final VendorDetailsFragment fragment;

    public IndexedClickListener(VendorDetailsFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // ACTION_CALL places the call directly, which Android allows only while CALL_PHONE is
        // held, so the permission is checked first.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            fragment.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fragment.contactNumber)));
            // Suppresses the transition animation into the call screen.
            fragment.getActivity().overridePendingTransition(0, 0);
        } else {
            // The fragment's own requestPermissions is used, so the answer is delivered to the
            // fragment rather than to its activity.
            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }
}
