/*
 * Owns the single camera used for scanning. init creates the process-wide instance. openDriver
 * opens the camera, binds the preview surface and starts preview. requestPreviewFrame arranges for
 * the next frame to be posted to a handler together with the preview size. buildLuminanceSource
 * wraps the first width*height bytes of a frame for zxing, and closeDriver stops preview and
 * releases the camera. openDriver must run before frames are requested.
 */
package com.synetec.handscanner.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码相机：打开后置相机，把预览显示在 SurfaceHolder 上，按需取一帧预览数据交给解码线程。
 * 预览格式是 NV21，前 width*height 个字节就是亮度，zxing 直接拿来解码。
 */
public final class CameraManager {

    /**
     * Null until init runs, so get returns null before then.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;
    private int previewWidth, previewHeight;

    private CameraManager() {
    }

    /** 扫码页创建时调用（传入 Application），只建一次 */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * 打开相机并开始预览；没有相机时抛 IOException。
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // The camera is opened and configured only once; later calls just restart preview if it
        // was stopped.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的相机");
            }
            camera.setPreviewDisplay(holder);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            // If no preview size is reported, 640x480 is forced and recorded.
            if (size == null) {
                parameters.setPreviewSize(640, 480);
                camera.setParameters(parameters);
                previewWidth = 640;
                previewHeight = 480;
            } else {
                // These dimensions are what requestPreviewFrame reports with each frame, so frame
                // bytes are read with this size.
                previewWidth = size.width;
                previewHeight = size.height;
            }
        }
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * 取下一帧预览：帧到达时把 (宽, 高, 数据) 作为 message 发给 handler。
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        // Without an open, previewing camera the request is dropped silently and no frame will
        // ever arrive.
        if (camera == null || !previewing) {
            return;
        }
        // One-shot: each call yields at most one frame, so the receiver must request again for the
        // next one.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                // Width and height travel in arg1 and arg2, and the frame bytes travel in obj.
                handler.obtainMessage(message, previewWidth, previewHeight, data).sendToTarget();
            }
        });
    }

    /**
     * 开/关闪光灯（常亮）。
     */
    public void setFlashLight(boolean open) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch mode keeps the light on until it is set back to off.
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * 一帧预览数据的亮度部分；数据不足一帧时返回 null。
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // A short frame gives null, e.g. 100 bytes for a 640x480 frame, which needs 307200.
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        // The crop covers the whole frame from the origin, and false means the image is not
        // mirrored horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
