/*
 * Checks that scanning a QR code opens the screen it names, both on Home's QR tab and on the
 * standalone scanner screen, and how the scanner handles the camera lifecycle and a denied
 * permission. point draws a real QR code with ZXing into a bitmap, hands it to CameraSource
 * through its static image field and fires the preview's surfaceCreated callbacks. started then
 * polls until the activity has launched something.
 */
package com.queue.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.Lifecycle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.queue.user.activityes.HomeActivity;
import com.queue.user.activityes.JoinQueueActivity;
import com.queue.user.activityes.SearchResultDetailsScreenActivity;
import com.queue.user.activityes.qrcode_screen_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;

import app.appointment.QrScannerFragment;
import app.camera.CameraSource;
import app.queue.handlers.QueueResponseHandler;
import config.AppConstants;

public class QrScanTest extends AppTest {
    @Before
    public void signInWithCamera() {
        AppConstants.languageId = 1;
        QueueResponseHandler.progressDialog = null; // a dialog of an earlier test's activity
        signIn(ASHA);
        // Granted so the camera can start in every test; the permission test denies it again.
        shadowOf(context()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void scanningAVendorCodeOnHomesQrTabOpensTheVendor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        QrScannerFragment scanner = scannerTab(home);

        point(scanner.previewView, "https://queue.page.link/?vendorID=2");

        Intent next = started(home);
        assertEquals(SearchResultDetailsScreenActivity.class.getName(), next.getComponent().getClassName());
        // The vendorID value is passed on as an int extra.
        assertEquals(2, next.getIntExtra("VENDOR_ID", 0));
    }

    @Test
    public void theCameraStartedBeforeResumingIsReleasedWhenResumingStartsAnother() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        QrScannerFragment scanner = new QrScannerFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_modeList, scanner)
                .setMaxLifecycle(scanner, Lifecycle.State.STARTED).commitNow();
        CameraSource started = scanner.cameraSource;
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(scanner, Lifecycle.State.RESUMED).commitNow();
        // Resuming creates another source, so the first one's frame processor is expected to be
        // released.
        assertTrue(started.frameProcessor.released);
    }

    @Test
    public void aScannerOpenedWithoutTheCameraPermissionAsksForItAndStartsNoCamera() throws Exception {
        // This overrides the grant made in signInWithCamera.
        shadowOf(context()).denyPermissions(Manifest.permission.CAMERA);
        Intent qrTab = new Intent(context(), HomeActivity.class).putExtra("Navigation", 4); // as a vendor screen's QR button
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, qrTab).setup().get();
        QrScannerFragment scanner = (QrScannerFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);

        point(scanner.previewView, "https://queue.page.link/?vendorID=2");

        // Even with a code shown, the scanner without the permission asks for it and leaves the
        // camera stopped.
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(scanner.cameraSource.running);
    }

    @Test
    public void scanningAQueueCodeOpensThatQueue() throws Exception {
        qrcode_screen_Activity screen = Robolectric.buildActivity(qrcode_screen_Activity.class).setup().get();

        point(screen.cameraView, "https://queue.page.link/?queueID=401&queueType=2");

        Intent next = started(screen);
        assertEquals(JoinQueueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(401, next.getIntExtra("ID", 0));
        // queueType arrives as a string extra, unlike the int queue id.
        assertEquals("2", next.getStringExtra("QUEUE_TYPE"));
    }

    @Test
    public void aCodeWithoutANumericIdOpensNothing() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        QrScannerFragment scanner = scannerTab(home);
        shadowOf(home).clearNextStartedActivities(); // Home's permission request
        point(scanner.previewView, "https://queue.page.link/?vendorID=abc");
        // alreadyExecuted marks that the code was handled; idling afterwards lets any launch it
        // posted run before the check.
        waitUntil(() -> scanner.alreadyExecuted);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        qrcode_screen_Activity screen = Robolectric.buildActivity(qrcode_screen_Activity.class).setup().get();
        // A code with no id parameter at all leads nowhere on the standalone screen either.
        point(screen.cameraView, "https://example.com/menu");
        waitUntil(() -> screen.alreadyExecuted);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Points the camera at a QR code of the text: the preview surface comes up and the camera sees the code. */
    static void point(SurfaceView preview, String text) throws Exception {
        // ZXing scales the code to the 300-pixel square requested, so each matrix cell maps to one
        // bitmap pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The image is static on CameraSource, so it is set before the callbacks instead of on one
        // instance.
        CameraSource.image = image;
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Calling each registered callback's surfaceCreated acts as the surface coming up, which
        // Robolectric does not do on its own.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Taps Home's QR tab and returns the scanner it shows. */
    static QrScannerFragment scannerTab(HomeActivity home) {
        home.findViewById(R.id.navigation_qr_code).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (QrScannerFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout_modeList);
    }

    static Intent started(Activity activity) {
        // Launches can follow asynchronous work, so this peeks until one is queued and then takes
        // it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
