/*
 * Surface callback for the remote people video. On creation it registers the surface with
 * CodecProxy at index 0, but only on API level 16 or later with a hardware decoder, then starts
 * native people video on it. Size changes go to the native resize call. On destruction the proxy
 * surface is cleared under the same condition and the remote video window is marked invisible.
 */
package com.rallavex.cmad.mobile.android.activity;

import android.os.Build;
import android.view.SurfaceHolder;

import com.rallavex.cmad.call.data.WindowId;
import com.rallavex.cmad.call.data.WindowState;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.JNICollection;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.codec.CodecProxy;

import java.util.logging.Logger;

public class PeopleCallBack implements SurfaceHolder.Callback {

    private static final Logger LOGGER = Logger
            .getLogger(PeopleCallBack.class.getName());

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LOGGER.info(">> startPeopleVideo ");
        if (Build.VERSION.SDK_INT > 15 && MachineDetector.getInstance().isHardwareDecoder()) {
            CodecProxy.setSurface(0, holder.getSurface());
        }

        JNICollection.startPeopleVideo(holder.getSurface());
        LOGGER.info("<< startPeopleVideo ");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        LOGGER.info(">> changePeopleVideo " + width + " : " + height);
        // Runs at least once after surfaceCreated and again on each size change, so the native
        // renderer tracks the current width and height.
        JNICollection.resizePeopleVideo(width, height);
        LOGGER.info("<< changePeopleVideo ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOGGER.info(">> stopPeopleVideo ");
        if (Build.VERSION.SDK_INT > 15 && MachineDetector.getInstance().isHardwareDecoder()) {
            CodecProxy.setSurface(0, null);
        }

        BaseApplication.getInstance().getMediaControllerWrapper()
                .setWindowState(WindowId.REMOTE_VIDEO, WindowState.INVISIBLE);
        LOGGER.info("<< stopPeopleVideo ");
    }

}
