/*
 * Builds the vendor details view. Each view creation requests GetVendorsDetails for
 * AppConstants.vendorId, looks up the nested map fragment and wires the confirm button. It also
 * stores the host activity's navigation view on that activity, which must be a
 * SearchResultDetailsScreenActivity. Once CALL_PHONE is granted for request code 1, it dials
 * contactNumber.
 */
package app.appointment;

import org.json.JSONException;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.queue.user.R;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;

import app.callbacks.CallbackHandler;
import app.callbacks.PreferenceStore;
import config.AppConstants;
import controllers.AppointmentController;
import listeners.IndexedClickListener;
import app.queue.handlers.QueueResponseHandler;

public class VendorDetailsFragment extends Fragment {

    public Button confirmButton;
    public TextView titleText;
    public SupportMapFragment mapFragment;
    public Double latitude;
    public Double longitude;
    public String vendorName;
    public String address;
    public String contactNumber;
    public QueueResponseHandler presenter;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so its fields survive while the view
        // is recreated.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vendor_details, container, false);
        // Looked up through the child fragment manager, so the map must be nested in this
        // fragment's own layout; null if R.id.map is not found there.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        context = getContext();

        PreferenceStore preferences =
                new PreferenceStore(getActivity());


        preferences.getUserId();
        // Example: vendorId 42 gives .../User/GetVendorsDetails?VendorId=42; the request repeats
        // whenever the view is recreated.
        String url = "https://api.backend.example/User/GetVendorsDetails?VendorId=" + AppConstants.vendorId;

        System.out.println("#@ Vender info Queue Url : " + url);
        try {
            new CallbackHandler(17).fetchUrl(getActivity(), vendorDetailsCallback, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        confirmButton = rootView.findViewById(R.id.button);
        titleText = rootView.findViewById(R.id.title_text);
        confirmButton.setOnClickListener(new IndexedClickListener(this, 8));

        ((SearchResultDetailsScreenActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Dials only when the first result is a grant. An empty result array, which
                // Android passes when the request is interrupted, leads to no call.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber));
                    // Checked again because an ACTION_CALL intent needs CALL_PHONE when it starts;
                    // for example, contactNumber 5551234 dials tel:5551234.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        // Passing 0, 0 turns off the enter and exit transition animations.
                        getActivity().overridePendingTransition(0, 0);
                    }
                }
                break;
        }
    }

    public final FragmentTarget vendorQueueCallback = new FragmentTarget(this, 1);

    /**
     * Callback passed to the GetVendorsDetails request in onCreateView; as a field initializer it
     * exists before that call.
     */
    public final AppointmentController vendorDetailsCallback = new AppointmentController(this, 28);
}
