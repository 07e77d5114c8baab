package com.rallavex.cmad.mobile.android.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.JNICollection;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.camera.CameraHolder;

import java.util.logging.Logger;

/**
 * Local preview driven by the app's own camera (software decoder): opens the Session's camera
 * through CameraHolder, shows it on the surface and, in a call, hands it to the engine. The camera
 * stays open across screens unless disconnectCamera is set. A video-muted call shows no preview.
 * Without camera nothing is shown.
 */
class CameraLocalCallback extends LocalCallback {

    private static final Logger LOGGER = Logger
            .getLogger(CameraLocalCallback.class.getName());

    private final boolean recording;

    private boolean disconnectCamera = false;

    private SurfaceHolder holder;

    CameraLocalCallback(boolean recording) {
        this.recording = recording;
    }

    @Override
    public void setDisconnectCamera(boolean disconnectCamera) {
        this.disconnectCamera = disconnectCamera;
    }

    private static int currentCamera() {
        Session session = BaseApplication.getInstance().getCurrentSession();
        return session != null ? session.getCurrentCamera() : 1;
    }

    private void startPreview() {
        if (!Session.isVideoMute()) {
            showPreview();
        }
    }

    private synchronized void showPreview() {
        if (holder == null) {
            return;
        }
        CameraHolder cameraHolder = CameraHolder.getInstance();
        Camera camera = cameraHolder.open(currentCamera());
        if (camera == null) {
            return;
        }
        cameraHolder.startPreview(holder);
        if (recording) {
            JNICollection.setCamera(camera);
            JNICollection.setPreviewSurfaceHolder(holder.getSurface());
        }
    }

    private synchronized void stopPreview(boolean release) {
        CameraHolder cameraHolder = CameraHolder.getInstance();
        if (recording && cameraHolder.getCamera() != null) {
            JNICollection.setCamera(null);
        }
        if (release) {
            cameraHolder.release();
        } else {
            cameraHolder.stopPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LOGGER.info(">> surfaceCreated, recording " + recording);
        this.holder = holder;
        startPreview();
    }

    /** The holder may be null: the call screens call this directly to stop the preview. */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOGGER.info(">> surfaceDestroyed, disconnectCamera " + disconnectCamera);
        stopPreview(disconnectCamera);
        if (holder == null || holder == this.holder) {
            this.holder = null;
        }
    }

    @Override
    public void releaseCamera() {
        stopPreview(true);
    }

    @Override
    public void switchCamera(CameraSwitchCallback cb) {
        LOGGER.info("switchCamera to " + currentCamera());
        stopPreview(true);
        startPreview();
        if (cb != null) {
            cb.onCameraOpen();
        }
    }

    @Override
    public void muteVideo() {
        stopPreview(false);
    }

    @Override
    public void unmuteVideo() {
        // Session's flag still reads muted here: callers flip it afterwards.
        showPreview();
    }
}
