/*
 * Drives the scan loop between the main thread and a private decode thread. The constructor sets
 * the zxing hints, starts the thread and asks the camera for a frame. The frame is decoded on the
 * decode thread, and the outcome comes back to this main-thread handler as success or failure.
 * Failure or a restart_preview message requests the next frame. Success passes the result to the
 * capture activity and stops the loop until restart_preview arrives. quitSynchronously ends the
 * loop by clearing running, stopping the decode thread and dropping pending messages.
 */
package com.synetec.handscanner.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.synetec.fiveshuttlebus.R;
import com.synetec.handscanner.hjui.stock.MipcaActivityCapture;
import com.synetec.handscanner.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫码页的消息循环：向相机要一帧 -> 在解码线程里用 zxing 解码 -> 解出来交给
 * MipcaActivityCapture.handleDecode，解不出来再要下一帧。
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Private message codes: DECODE goes to decodeHandler, and the other two come back to this
     * handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final MipcaActivityCapture activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Cleared by quitSynchronously; checked before acting on any message so nothing reaches the
     * activity after quitting.
     */
    private boolean running = true;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Without a format hint the reader tries every format it supports by default.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Frames are decoded on this thread so the main thread stays responsive.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // Starts the loop at construction, so the camera must already be previewing; otherwise the
        // request is dropped and the loop waits for restart_preview.
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /** 在解码线程里运行 */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        if (source != null) {
            try {
                // decodeWithState reuses the hints set once in the constructor instead of passing
                // them per frame.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // 这一帧里没有码
            } finally {
                // Reset after every frame, whether decoding succeeded or threw.
                reader.reset();
            }
        }
        if (result != null) {
            // The message targets this handler, so the result is handled on the main looper, not
            // the decode thread.
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            sendEmptyMessage(DECODE_FAILED);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == R.id.restart_preview || msg.what == DECODE_FAILED) {
            requestFrame();
        } else if (msg.what == DECODE_SUCCEEDED) {
            // No new frame is requested after success; scanning resumes only when restart_preview
            // is sent.
            activity.handleDecode((Result) msg.obj, null);
        }
    }

    public void quitSynchronously() {
        running = false;
        // quit drops decode messages still queued; join waits at most 500 ms for a decode in
        // progress.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restore the interrupt flag so callers higher up can still see it.
            Thread.currentThread().interrupt();
        }
        // Remove replies the decode thread already posted so they are not left in the queue.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(R.id.restart_preview);
    }
}
