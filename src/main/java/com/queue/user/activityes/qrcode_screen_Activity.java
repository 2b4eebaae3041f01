/*
 * Runs a full-screen QR scanner. onCreate sets up a layout that draws behind a transparent status
 * bar, plus a localized scan label. Each onResume builds a new barcode detector and camera source,
 * links the camera to the SurfaceView through a holder callback and assigns the detection
 * processor. onPause stops that camera and releases its frame processor, so camera objects live
 * only from one resume to the next pause.
 */
package com.queue.user.activityes;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import app.misc.DateLabelUtils;

import app.camera.CameraFrameProcessor;
import app.camera.CameraSource;

import app.ui.listeners.CameraSurfaceCallback;

import app.queue.handlers.QueueResponseHandler;

import android.graphics.Color;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.vision.U0_2;
import com.google.android.gms.internal.vision.y0_2;
import com.queue.user.R;

import base.BaseActivity;

public class qrcode_screen_Activity extends BaseActivity {

    public final qrcode_screen_Activity activityRef = this;

    public TextView titleText;

    public CameraSource cameraSource;

    public BarcodeDetector barcodeDetector;
    public DateLabelUtils localizer;
    public boolean alreadyExecuted = false;
    public SurfaceView cameraView;

    public qrcode_screen_Activity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera);
        // Together these flags let the layout extend under the status bar, which is then made
        // transparent.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        HomeActivity.clearTranslucentFlag(this);
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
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
        // Android always calls onResume before onPause, so cameraSource is set by the time this
        // runs.
        CameraSource camera = this.cameraSource;
        // Stop the camera and release the frame processor under the camera lock
        synchronized (camera.lock) {
            // The camera is stopped before its frame processor is released, so no new frames reach
            // a processor that has already been released.
            camera.stop();
            camera.frameProcessor.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        y0_2 options = new y0_2();
        options.o = 0;
        U0_2 detector = new U0_2(this, options);
        // The new detector replaces the previous one, so every resume scans with fresh detection
        // state.
        BarcodeDetector source = new BarcodeDetector(detector);
        this.barcodeDetector = source;

        CameraSource camera = new CameraSource();
        camera.context = this;
        // These set the preview size requested from the camera, 1920 by 1080.
        camera.previewWidth = 1920;
        camera.previewHeight = 1080;
        camera.autoFocusEnabled = true;
        camera.frameProcessor = new CameraFrameProcessor(camera, source);
        this.cameraSource = camera;
        // The camera reaches the visible SurfaceView only through this holder callback.
        this.cameraView.getHolder().addCallback(new CameraSurfaceCallback(this, 0));
        QueueResponseHandler callback = new QueueResponseHandler(this, 22);
        // The callback is set under the detector's lock so that the detection side reads it
        // consistently.
        synchronized (barcodeDetector.lock) {
            barcodeDetector.processor = callback;
        }
    }
}
