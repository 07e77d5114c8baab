package com.rallavex.cmad.mobile.android.activity;

import android.view.SurfaceHolder;

import com.rallavex.cmad.mobile.android.DecoderType;
import com.rallavex.cmad.mobile.android.MachineDetector;

import java.util.logging.Logger;

/**
 * Callback of the local-preview surfaces (main screen, connecting, in-call, disconnected). With
 * the software decoder the app drives the camera itself (CameraLocalCallback); on the other
 * devices the native engine owns the camera (HardEncodingLocalCallBack).
 */
public abstract class LocalCallback implements SurfaceHolder.Callback {

    private static final Logger LOGGER = Logger.getLogger(LocalCallback.class
            .getName());

    /** Told when the camera has been switched; may come on any thread. */
    public interface CameraSwitchCallback {
        void onCameraOpen();
    }

    /**
     * @param recording false for preview-only screens, true in a call, where the camera also
     *            feeds the engine.
     */
    public static LocalCallback newInstance(boolean recording) {
        if (isUseHardwareCallback()) {
            return new HardEncodingLocalCallBack(recording);
        }
        return new CameraLocalCallback(recording);
    }

    /** Only the software decoder leaves the camera to the app. */
    public static boolean isUseHardwareCallback() {
        return !DecoderType.SOFTWARE
                .equals(MachineDetector.getInstance().decoderType);
    }

    /** When true, destroying the surface also releases the camera. */
    public abstract void setDisconnectCamera(boolean disconnectCamera);

    public abstract void releaseCamera();

    /** Moves to the camera the Session now names, then calls cb. */
    public abstract void switchCamera(CameraSwitchCallback cb);

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        LOGGER.info("surfaceChanged " + width + "x" + height);
    }

    public void muteVideo() {
        LOGGER.info("muteVideo");
    }

    public void unmuteVideo() {
        LOGGER.info("unmuteVideo");
    }
}
