/*
 * Shows a full-screen camera preview whose frames go to a barcode detector for QR scanning.
 * startCamera builds the detector and a CameraSource, attaches the shared surface callback to the
 * preview and sets an AppointmentController as the detector's processor. onStart and onResume both
 * call it, and onPause stops the source and releases its frame processor. onCreateView marks the
 * QR tab in the host's bottom navigation, makes the window full screen with a transparent status
 * bar and hides the action bar. The host must be a HomeActivity that is also a BaseActivity, since
 * the code casts to both.
 */
package app.appointment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.vision.U0_2;
import com.google.android.gms.internal.vision.y0_2;
import com.queue.user.R;
import com.queue.user.activityes.HomeActivity;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import app.misc.DateLabelUtils;
import app.ui.listeners.CameraSurfaceCallback;
import controllers.AppointmentController;
import base.BaseActivity;
import app.camera.CameraSource;
import app.camera.CameraFrameProcessor;

public class QrScannerFragment extends Fragment {

    public TextView statusText;
    public SurfaceView previewView;
    public Context context;
    public DateLabelUtils strings;

    public boolean alreadyExecuted = false;
    /**
     * Replaced on every startCamera call. onPause relies on it being non-null, which holds because
     * onStart and onResume run before any onPause.
     */
    public CameraSource cameraSource;
    public BarcodeDetector barcodeDetector;
    /** One callback for the preview: the holder keeps a callback once, however often it is added. */
    public final CameraSurfaceCallback surfaceCallback = new CameraSurfaceCallback(this, 1);

    /**
     * Builds a new detector and camera source on every call and replaces the previous ones in
     * barcodeDetector and cameraSource, which it releases first.
     */
    public void startCamera() {
        // The source built in onStart is stopped and its processor released here before onResume
        // replaces it.
        if (cameraSource != null) {
            cameraSource.stop();
            cameraSource.frameProcessor.release();
        }
        FragmentActivity activity = getActivity();
        y0_2 options = new y0_2();
        options.o = 0;
        U0_2 nativeDetector = new U0_2(activity, options);
        barcodeDetector = new BarcodeDetector(nativeDetector);

        FragmentActivity cameraContext = getActivity();
        BarcodeDetector detector = barcodeDetector;
        CameraSource source = new CameraSource();
        // getActivity() returns null once the fragment is detached; in that case startCamera
        // throws instead of building a source without a context.
        if (cameraContext == null) {
            throw new IllegalArgumentException("No context supplied.");
        }
        if (detector == null) {
            throw new IllegalArgumentException("No detector supplied.");
        }
        source.context = cameraContext;
        // Requests a 1920×1080 preview with autofocus on; the frame processor ties this source to
        // the detector built above.
        source.previewWidth = 1920;
        source.previewHeight = 1080;
        source.autoFocusEnabled = true;
        source.frameProcessor = new CameraFrameProcessor(source, detector);
        cameraSource = source;

        previewView.getHolder().addCallback(surfaceCallback);

        BarcodeDetector currentDetector = barcodeDetector;
        AppointmentController processor = new AppointmentController(this, 26);
        // The assignment is made while holding the detector's own lock, so it cannot interleave
        // with other code synchronized on that lock.
        synchronized (currentDetector.lock) {
            currentDetector.processor = processor;
        }

    }

    /**
     * ***************************************************************************************************************
     * <p>
     * Fragment methods
     * <p>
     * **************************************************************************************************************
     **/


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // To Retain data after screen rotate
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_results, container, false);
        strings = new DateLabelUtils(10);

        ((HomeActivity) getActivity()).bottomNavigation = getActivity().findViewById(R.id.navigation);
        ((HomeActivity) getActivity()).bottomNavigation.getMenu().findItem(R.id.navigation_qr_code).setChecked(true);
        context = getContext();

        QrScannerFragment topFragment = new QrScannerFragment();

        // Enable Full Screen mode
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Disable Translucent status bar
        HomeActivity.clearTranslucentFlag(getActivity());

        // Set status bar to transparent
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);

        // Hide Action bar
        ((BaseActivity) getActivity()).getSupportActionBar().hide();

        statusText = view.findViewById(R.id.scan_text);
        previewView = view.findViewById(R.id.surfaceView2);

        TextView titleText = view.findViewById(R.id.title);

        titleText.setText(DateLabelUtils.lookupLabel(336, context, "Scan a Linewise QR code"));

        System.out.println("#@ QRcode Deep alreadyExecuted " + alreadyExecuted);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        CameraSource source = cameraSource;
        // Stops and releases under the source's lock. The next onResume builds a fresh source, so
        // nothing here needs to survive the pause.
        synchronized (source.lock) {
            source.stop();
            source.frameProcessor.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onResume follows onStart and calls startCamera again, so on first display the source
        // built here is released and replaced right away.
        startCamera();
        // Reset on each onStart after the camera starts; onCreateView only logs this value.
        alreadyExecuted = false;
    }
}
