package com.rallavex.cmad.mobile.android.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Holds the one android.hardware.Camera the app uses, so that the preview screens (main,
 * connecting, in-call, disconnected) share it and the capture size asked for by the H.264
 * encoder is applied to it. Cameras are chosen by the Session's camera flag: 1 front, 0 back.
 * On a device without camera nothing is opened and the callers get null.
 */
public class CameraHolder {

    private static final Logger LOGGER = Logger.getLogger(CameraHolder.class
            .getName());

    private static final CameraHolder INSTANCE = new CameraHolder();

    private Camera camera;

    // Android id of the open camera, -1 when none is open.
    private int cameraId = -1;

    private boolean previewing;

    // NV21 capture size; VGA until the encoder asks for another.
    private int width = 640;
    private int height = 480;

    private CameraHolder() {
    }

    public static CameraHolder getInstance() {
        return INSTANCE;
    }

    public static boolean supportMultipleCamera() {
        return Camera.getNumberOfCameras() > 1;
    }

    /**
     * The Android id of the camera facing the given way (CameraInfo.CAMERA_FACING_BACK is 0 and
     * CAMERA_FACING_FRONT is 1, as the Session flag), else the first camera, else -1.
     */
    private static int findCameraId(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return count > 0 ? 0 : -1;
    }

    /**
     * Opens the camera facing the given way, or keeps it when it is already open. Another open
     * camera is released first. Returns null when the device has no camera or it cannot be opened.
     */
    public synchronized Camera open(int facing) {
        int id = findCameraId(facing);
        if (id < 0) {
            LOGGER.warning("No camera on this device.");
            return null;
        }
        if (camera != null && id == cameraId) {
            return camera;
        }
        release();
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            LOGGER.warning("Failed to open camera " + id + ": " + e);
            return null;
        }
        cameraId = id;
        applySize();
        LOGGER.info("Camera " + id + " opened, facing " + facing);
        return camera;
    }

    public synchronized Camera getCamera() {
        return camera;
    }

    /**
     * Sets the capture size. An open camera takes it at once (its preview is restarted for it),
     * later cameras when they are opened.
     */
    public synchronized void setCameraSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (camera != null) {
            boolean restart = previewing;
            stopPreview();
            applySize();
            if (restart) {
                camera.startPreview();
                previewing = true;
            }
        }
    }

    private void applySize() {
        try {
            Camera.Parameters params = camera.getParameters();
            params.setPreviewSize(width, height);
            params.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            LOGGER.warning("Camera does not take size " + width + "x" + height + ": " + e);
        }
    }

    /** Shows the open camera's preview on the holder's surface; does nothing without camera. */
    public synchronized void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        // The display can only be changed while the preview is stopped.
        stopPreview();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            LOGGER.warning("Failed to set preview display: " + e);
        }
        camera.startPreview();
        previewing = true;
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void release() {
        if (camera != null) {
            stopPreview();
            camera.release();
            LOGGER.info("Camera " + cameraId + " released");
            camera = null;
            cameraId = -1;
        }
    }
}
