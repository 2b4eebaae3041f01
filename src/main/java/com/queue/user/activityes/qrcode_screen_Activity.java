package com.queue.user.activityes;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import app.misc.DateLabelUtils;

import com.google.android.gms.vision.CameraSource;
import camera.CameraFrameProcessor;

import app.ui.listeners.CameraSurfaceCallback;

import app.queue.handlers.QueueResponseHandler;

import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.android.gms.internal.vision.U0_2;
import com.google.android.gms.internal.vision.y0_2;
import com.queue.user.R;

import base.BaseActivity;

/**
 * QR scanner screen. Camera and detector are built fresh in onResume and released in onPause, so
 * no camera is held while the screen is paused.
 */
public class qrcode_screen_Activity extends BaseActivity {

    public final qrcode_screen_Activity activityRef = this;

    public TextView titleText;

    public CameraSource barcodeDetector;

    public BarcodeDetector cameraSource;
    public DateLabelUtils localizer;
    public boolean alreadyExecuted = false;
    public SurfaceView cameraView;

    public qrcode_screen_Activity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);
        this.getWindow().getDecorView().setSystemUiVisibility(1280);
        HomeActivity.clearTranslucentFlag(this);
        this.getWindow().setStatusBarColor(0);
        this.localizer = new DateLabelUtils(10);
        this.getSupportActionBar().hide();
        this.titleText = (TextView) this.findViewById(R.id.qrscannertitile);
        this.cameraView = (SurfaceView) this.findViewById(R.id.surfaceView);

        TextView scanLabel = (TextView) this.findViewById(R.id.Txt_scan_Qclashcode);
        scanLabel.setText(DateLabelUtils.lookupLabel(336, this.activityRef, "Scan a Linewise QR code"));

        System.out.println("#@ QRcode Deep alreadyExecuted " + this.alreadyExecuted);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Android always calls onResume before onPause, so barcodeDetector is set by the time this
        // runs.
        CameraSource camera = this.barcodeDetector;
        // Stop the camera and release the frame processor under the camera lock
        synchronized (camera.b) {
            camera.stop();
            camera.k.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        y0_2 options = new y0_2();
        options.o = 0;
        U0_2 detector = new U0_2(this, options);
        BarcodeDetector source = new BarcodeDetector(detector);
        this.cameraSource = source;

        CameraSource camera = new CameraSource();
        camera.a = this;
        camera.f = 1920;
        camera.g = 1080;
        camera.h = true;
        camera.k = new CameraFrameProcessor(camera, source);
        this.barcodeDetector = camera;
        this.cameraView.getHolder().addCallback(new CameraSurfaceCallback(this, 0));
        BarcodeDetector cameraSource = this.cameraSource;
        QueueResponseHandler callback = new QueueResponseHandler(this, 22);
        // The callback is set under the source's lock so that the detection side reads it
        // consistently.
        synchronized (cameraSource.lock) {
            cameraSource.processor = callback;
        }
    }
}
