/*
 * Runs media-controller requests on the thread of the Looper it is built with by decoding each
 * Message and calling the matching method on its own MediaControllerSyncImpl. The int codes in the
 * nested Messages class pick the method, and msg.obj carries the single argument, which is cast to
 * the type that method expects. Senders such as MediaControllerAsyncImpl must pair each code with
 * an object of the right type, or the cast fails when the message is handled.
 */
package com.rallavex.cmad.mobile.android.service.control.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rallavex.cmad.call.data.QoSStruct;
import com.rallavex.cmad.call.data.ViewInfo;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;

import java.util.List;
import java.util.logging.Logger;

public class MediaControlHandler extends Handler {
    private static final Logger LOGGER = Logger.getLogger(CallControllerAsyncImpl.class.getName());
    /**
     * Created in the constructor and used only from handleMessage, so every call on it happens on
     * the handler's looper thread.
     */
    private MediaControllerWrapper mediaController;

    public MediaControlHandler(final Looper looper) {
        super(looper);
        mediaController = new MediaControllerSyncImpl();
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case Messages.MP_CLOSE_CALL_WINDOW:
                mediaController.closeCallWindow();
                break;
            case Messages.MP_SET_LOG_LEVEL:
                mediaController.setLogLevel((LogLevel) msg.obj);
                break;
            case Messages.MP_SET_LAYOUT:
                // Unchecked cast: the list element type is not verified here, only that obj is a
                // List.
                mediaController.SetVideoLayout((List<ViewInfo>) msg.obj);
                break;
            case Messages.MP_SET_VIDEO_INPUT:
                mediaController.setVideoInput((String) msg.obj);
                break;
            case Messages.MP_QOS_ENABLE:
                // The boolean reaches this point boxed, so a message sent without an obj would
                // fail when unboxed.
                mediaController.setQosEnable((Boolean) msg.obj);
                break;
            case Messages.MP_SET_QOS_VALUE:
                mediaController.SetQoSValue((QoSStruct) msg.obj);
                break;
            default:
                // Any code not listed above is logged at severe level and dropped.
                LOGGER.severe("unhandled message" + msg);
                break;
        }
    }

    /**
     * Message codes shared between this handler and the code that posts to it; each value must
     * stay distinct so the switch can tell them apart.
     */
    public static class Messages {
        public static final int MP_CLOSE_CALL_WINDOW = 1;
        public static final int MP_SET_LOG_LEVEL = 2;
        public static final int MP_SET_LAYOUT = 3;
        public static final int MP_SET_VIDEO_INPUT = 0;
        public static final int MP_QOS_ENABLE = 4;
        public static final int MP_SET_QOS_VALUE = 5;

    }
}
