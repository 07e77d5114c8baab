/*
 * Local preview callback for hardware encoding. When the surface appears it selects the camera
 * input by name, unless recording is true, and then starts the native preview at the VGA default
 * size. The camera-disconnect flag set through setDisconnectCamera is read only when the surface
 * is destroyed and passed to the native stop call. Camera release and switching do nothing here.
 */
package com.rallavex.cmad.mobile.android.activity;

import android.view.SurfaceHolder;

import com.rallavex.cmad.call.data.Resolution;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.JNICollection;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;

import java.util.logging.Logger;

public class HardEncodingLocalCallBack extends LocalCallback {

    private static final Logger LOGGER = Logger
            .getLogger(HardEncodingLocalCallBack.class.getName());

    public static final Resolution DEFAULT_RESOLUTION = Resolution.MPCEX_FORMAT_VGA;

    private boolean disconnectCamera = false;

    private boolean recording;

    protected HardEncodingLocalCallBack(boolean recording) {
        this.recording = recording;
    }

    @Override
    public void setDisconnectCamera(boolean disconnectCamera) {
        this.disconnectCamera = disconnectCamera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LOGGER.info(">> startLocalPreview ");
        if (!recording) {
            BaseApplication app = BaseApplication.getInstance();
            MediaControllerWrapper mpWrapper = app.getMediaControllerWrapper();
            Session currentSession = app.getCurrentSession();
            // Defaults to 1, which selects a front-camera input when there is no current session;
            // only 0 selects the primary camera, e.g. camera 0 with video muted gives
            // Primary_camera_Mute.
            int camera = 1;

            if (currentSession != null) {
                camera = currentSession.getCurrentCamera();
            }

            if (!Session.isVideoMute()) {
                if (camera == 0) {
                    mpWrapper.setVideoInput("Primary_camera");
                } else {
                    mpWrapper.setVideoInput("Front_camera");
                }
            } else if (camera == 0) {
                mpWrapper.setVideoInput("Primary_camera_Mute");
            } else {
                mpWrapper.setVideoInput("Front_camera_Mute");
            }
        }
        Resolution reso = DEFAULT_RESOLUTION;

        // Runs in both modes; the recording flag goes to native code along with the width and
        // height of DEFAULT_RESOLUTION.
        JNICollection.startLocalPreview(holder.getSurface(), recording,
                reso.getWidth(), reso.getHeight());
        LOGGER.info("<< startLocalPreview ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOGGER.info(">> stopLocalPreview ");
        JNICollection.stopLocalPreview(disconnectCamera);
        LOGGER.info("<< stopLocalPreview ");
    }

    @Override
    public void releaseCamera() {

    }

    @Override
    public void switchCamera(LocalCallback.CameraSwitchCallback cb) {
        // The callback is not invoked here.
        LOGGER.info("Hard encoding switchCamera, do nothing. ");
    }
}
