/*
 * Surface callback that feeds the content video stream into a SurfaceView's surface. On creation
 * the surface is first registered with CodecProxy at index -1, but only on API level 16 or later
 * with a hardware decoder. It is then passed to native code to start content video. On destruction
 * the proxy's surface is cleared under the same condition and the content window is marked
 * invisible.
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

public class ContentCallBack implements SurfaceHolder.Callback {

    private static final Logger LOGGER = Logger
            .getLogger(ContentCallBack.class.getName());

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LOGGER.info(">> startContentVideo ");
        if (Build.VERSION.SDK_INT > 15 && MachineDetector.getInstance().isHardwareDecoder()) {
            CodecProxy.setSurface(-1, holder.getSurface());
        }

        JNICollection.startContentVideo(holder.getSurface());
        LOGGER.info("<< startContentVideo ");

    }

    /**
     * Left empty, so size changes of content video are not passed to native code, unlike
     * PeopleCallBack.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LOGGER.info(">> stopContentVideo ");
        if (Build.VERSION.SDK_INT > 15 && MachineDetector.getInstance().isHardwareDecoder()) {
            CodecProxy.setSurface(-1, null);
        }
        BaseApplication.getInstance().getMediaControllerWrapper()
                .setWindowState(WindowId.CONTENT, WindowState.INVISIBLE);

        LOGGER.info("<< stopContentVideo ");
    }

}
