/*
 * Gives the MediaControllerWrapper interface a non-blocking form: six calls are turned into
 * Messages and posted to the injected Handler, which carries out the work later on its own thread.
 * The message codes and argument types match the cases in MediaControlHandler.handleMessage, so
 * that handler, or one that decodes the same codes, is expected here. Each posting method returns
 * at once without waiting, so callers get no result and no failure report from the actual media
 * operation. All other methods, including getLogLevel, only log at severe level; getLogLevel also
 * returns null, and none of them post anything.
 */
package com.rallavex.cmad.mobile.android.service.control.impl;

import android.os.Handler;
import android.os.Message;

import com.rallavex.cmad.call.data.CallWindowMode;
import com.rallavex.cmad.call.data.ComponentId;
import com.rallavex.cmad.call.data.ComponentStatus;
import com.rallavex.cmad.call.data.FECCKey;
import com.rallavex.cmad.call.data.QoSStruct;
import com.rallavex.cmad.call.data.SpeakerType;
import com.rallavex.cmad.call.data.ViewInfo;
import com.rallavex.cmad.call.data.WindowId;
import com.rallavex.cmad.call.data.WindowState;
import com.rallavex.cmad.mobile.android.call.UI2MPEvents.UI2MPEvent;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;
import com.rallavex.cmad.mobile.android.xml.schema.AudioInputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;

import java.util.List;
import java.util.logging.Logger;

public class MediaControllerAsyncImpl implements MediaControllerWrapper {
    private static final Logger LOGGER = Logger.getLogger(CallControllerAsyncImpl.class.getName());
    /**
     * Every posted message goes to this handler; it must be non-null before any of the posting
     * methods runs.
     */
    private Handler mHandler;

    /**
     * The handler's Looper decides which thread runs the media work, so passing a
     * MediaControlHandler built on a worker Looper keeps that work off the calling thread.
     */
    public MediaControllerAsyncImpl(final Handler handler) {
        mHandler = handler;
    }

    @Override
    public void processUIEvent(final UI2MPEvent evt) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void activeMonitorControl(final int interval) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void attachWindow(final WindowId id, final String title) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void closeCallWindow() {
        // Closing the window takes no argument, so an empty message with only the code is enough.
        mHandler.sendEmptyMessage(MediaControlHandler.Messages.MP_CLOSE_CALL_WINDOW);
    }

    @Override
    public void detachWindow(final String terminalId, final WindowId id) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void doActivate(final String license, final String keycode, final String softwareVersion) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void enableMicTest(final boolean isEnableMicTest) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void enableSpeaker(final SpeakerType speakerType, final boolean enable, final int duration, final boolean
            isEarlyMedia) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void getAudioInputs() {
        LOGGER.severe("not implement.");
    }

    @Override
    public void getAudioOutputs() {
        LOGGER.severe("not implement.");
    }

    @Override
    public void getCPUInfo() {
        LOGGER.severe("not implement.");
    }

    @Override
    public void getCurrentMicVolume() {
        LOGGER.severe("not implement.");
    }

    @Override
    public void getNetworkStatus() {
        LOGGER.severe("not implement.");
    }

    @Override
    public void getProvisioningServerAddress() {
        LOGGER.severe("not implement.");
    }

    @Override
    public void getVideoInputs() {
        LOGGER.severe("not implement.");
    }

    @Override
    public void openCallWindow(final CallWindowMode callWindowMode) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void sendFECCKey(final FECCKey key) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void setAudioInput(final AudioInputDevice audioInput) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void setAudioOutput(final AudioOutputDevice audioOut) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void setFullScreen(final WindowId windowId, final boolean fullScreenMode) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void setPIPMode(final boolean mode) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void setStatus(final ComponentId componentId, final ComponentStatus componentStatus) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void setValue(final ComponentId componentId, final int val) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void setVideoInput(final String videoInput) {
        // obtainMessage takes a Message from Android's shared pool and sets its target, code and
        // obj, so the handler receives the input name as msg.obj.
        Message msg = mHandler.obtainMessage(MediaControlHandler.Messages.MP_SET_VIDEO_INPUT, videoInput);
        // Queued behind any messages already posted, so requests run in the order they were sent.
        mHandler.sendMessage(msg);
    }

    @Override
    public void setVolume(final int volume) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void setWindowState(final WindowId id, final WindowState state) {
        LOGGER.severe("not implement.");
    }

    @Override
    public void startLicenseModule() {
        LOGGER.severe("not implement.");
    }

    @Override
    public LogLevel getLogLevel() {
        LOGGER.severe("not implement.");
        // No message is posted, and callers receive null.
        return null;
    }

    @Override
    public void setLogLevel(final LogLevel logLevel) {
        // The log level travels as msg.obj and is cast back to LogLevel by the handler.
        Message msg = mHandler.obtainMessage(MediaControlHandler.Messages.MP_SET_LOG_LEVEL, logLevel);
        mHandler.sendMessage(msg);
    }

    @Override
    public void SetVideoLayout(final List<ViewInfo> layout) {
        // The list reference itself is posted, so later changes to it by the caller before the
        // handler runs are seen by the handler.
        Message msg = mHandler.obtainMessage(MediaControlHandler.Messages.MP_SET_LAYOUT, layout);
        mHandler.sendMessage(msg);
    }

    @Override
    public void setQosEnable(final boolean enable) {
        // The boolean is autoboxed to Boolean to fit into msg.obj, and the handler unboxes it.
        Message msg = mHandler.obtainMessage(MediaControlHandler.Messages.MP_QOS_ENABLE, enable);
        mHandler.sendMessage(msg);
    }

    @Override
    public void SetQoSValue(final QoSStruct qoSStruct) {
        // The QoS struct reference is posted as is, and the handler casts it back to QoSStruct
        // before passing it on.
        Message msg = mHandler.obtainMessage(MediaControlHandler.Messages.MP_SET_QOS_VALUE, qoSStruct);
        mHandler.sendMessage(msg);
    }

    @Override
    public void GetSVCMediaStatistics(final String callId) {
        LOGGER.severe("not implement.");
    }
}
