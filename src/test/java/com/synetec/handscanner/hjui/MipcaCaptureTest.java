/*
 * Drives the barcode scan screen the way the device would. The scan helper starts
 * MipcaActivityCapture, runs the preview SurfaceView's holder callbacks, and reads the camera out
 * of the CameraManager singleton. It then pushes one preview frame holding a QR code through the
 * camera's preview callback and waits for the screen to finish. The tests read the result intent
 * it leaves behind, checking how the scanned text becomes productId under different caller extras.
 * AddShopProduceTest reuses scan, so its order of steps matters beyond this class.
 */
package com.synetec.handscanner.hjui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.synetec.fiveshuttlebus.R;
import com.synetec.fiveshuttlebus.cusself.activity.CusSelfActivity;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.zxing.camera.CameraManager;
import com.synetec.testsupport.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MipcaCaptureTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void scanFromPickupTasksReturnsTheCodeInTheQrLink() throws Exception {
        // The screen is reached through its home grid entry, and its scan button must then ask the
        // scanner for morevalue 1.
        CusSelfActivity tasks = AppRun.start(CusSelfActivity.class, app.openFromGrid("自提任务"));
        tasks.findViewById(R.id.img_scan).performClick();
        Intent scan = AppRun.nextStarted(tasks);
        assertEquals(1, scan.getIntExtra("morevalue", 0));

        String link = "http://m.example/p?pcd=AB-12&x=1";
        // The pcd value AB-12 inside the link comes back as ab12, lower-cased with its dash gone,
        // while originalCode keeps the whole link.
        MipcaActivityCapture capture = scan(scan, link);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("ab12", shadowOf(capture).getResultIntent().getStringExtra("productId"));
        assertEquals(link, shadowOf(capture).getResultIntent().getStringExtra("originalCode"));
    }

    @Test
    public void pickCodesLoseTheirQuantityUnlessTheCallerKeepsThemWhole() throws Exception {
        app.logIn();
        Intent plain = new Intent().putExtra("morevalue", 0);
        // With morevalue 0 the eight-character P1001005 comes back as the five-character P1001;
        // with ignorecomparenum 1 all eight characters are kept.
        assertEquals("P1001", productId(scan(plain, "P1001005")));
        Intent keep = new Intent().putExtra("ignorecomparenum", 1);
        assertEquals("P1001005", productId(scan(keep, "P1001005")));
    }

    private static String productId(MipcaActivityCapture capture) {
        return shadowOf(capture).getResultIntent().getStringExtra("productId");
    }

    /** Opens the scan screen; the host gives it its preview surface, then the camera a frame showing the code. */
    public static MipcaActivityCapture scan(Intent intent, String text) throws Exception {
        MipcaActivityCapture capture = AppRun.start(MipcaActivityCapture.class, intent);
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Iterating over a copy keeps the loop valid if a callback adds or removes holder
        // callbacks while it runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is read only after surfaceCreated has run. Its own preview size then sizes
        // the frame, so the decoder gets a buffer of the dimensions it configured.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        // Callers read the result intent only after this wait, since the screen sets it as it
        // finishes.
        AppRun.waitUntil(capture::isFinishing);
        return capture;
    }

    /** A preview frame (its luminance plane) with the QR code drawn in the middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // For a 640x480 preview: side is 360, the buffer is 460800 bytes, and the code sits at
        // left 140, top 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // Width*height*3/2 is the NV21 size: a luminance plane followed by half as many chroma
        // bytes. Only the luminance plane is drawn into; everything starts white (0xFF) and dark
        // modules are set to 0.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
            }
        }
        return frame;
    }
}
