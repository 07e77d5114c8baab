/*
 * Implements MediaControllerWrapper by forwarding each request synchronously to the shared
 * MediaControlStub, first converting call-layer types such as window ids, speaker types and
 * component ids to schema types with TypeConvertorL2X. Query methods take the stub's return value
 * and post it as a MediaControlEvent whose id ends in "Resp", through LauncherHelper on the
 * application instance, so callers get results as events rather than return values. Several
 * setters post a response event carrying NO_ERROR_VALUE as soon as the stub call returns, while
 * others call the stub and post nothing. getLogLevel is the one method that hands its stub result
 * straight back. The class keeps no state besides its two singleton references.
 */
package com.rallavex.cmad.mobile.android.service.control.impl;

import com.rallavex.cmad.call.data.CallWindowMode;
import com.rallavex.cmad.call.data.ComponentId;
import com.rallavex.cmad.call.data.ComponentStatus;
import com.rallavex.cmad.call.data.FECCKey;
import com.rallavex.cmad.call.data.QoSStruct;
import com.rallavex.cmad.call.data.SpeakerType;
import com.rallavex.cmad.call.data.Statistics;
import com.rallavex.cmad.call.data.ViewInfo;
import com.rallavex.cmad.call.data.WindowId;
import com.rallavex.cmad.call.data.WindowState;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.MediaControlEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.call.UI2MPEvents.UI2MPEvent;
import com.rallavex.cmad.mobile.android.service.control.MediaControllerWrapper;
import com.rallavex.cmad.mobile.android.service.stub.MediaControlStub;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;
import com.rallavex.cmad.mobile.android.xml.schema.AudioInputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;
import com.rallavex.cmad.mobile.android.xml.schema.LayoutUnit;
import com.rallavex.cmad.mobile.android.xml.schema.LicenseStatus;
import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;
import com.rallavex.cmad.mobile.android.xml.schema.MediaStatistics;
import com.rallavex.cmad.mobile.android.xml.schema.VideoInputDevice;
import com.rallavex.cmad.util.TypeConvertorL2X;
import com.rallavex.cmad.util.TypeConvertorX2L;

import java.util.List;
import java.util.logging.Logger;

public class MediaControllerSyncImpl implements MediaControllerWrapper {

    private final static Logger LOGGER = Logger
            .getLogger(MediaControllerSyncImpl.class.getName());

    /**
     * Fetched once per instance; every request in this class goes through this one stub, so calls
     * made here block until the stub returns.
     */
    private final MediaControlStub mediaControlStub = MediaControlStub
            .getInstance();

    /**
     * Instance encoder used by most methods; SetVideoLayout and SetQoSValue use static methods on
     * the same class instead.
     */
    private final TypeConvertorL2X typeConvertorL2X = TypeConvertorL2X
            .getInstance();

    /**
     * Payload for response events of setters whose stub call returns nothing; the event is sent
     * only after the stub call returns, so a listener can treat it as completion.
     */
    private static final String NO_ERROR_VALUE = "";

    /**
     * Wraps the id and payload in one MediaControlEvent and sends it with the application instance
     * as context; each query and setter response goes through here, and the payload is passed on
     * unchanged, including null.
     */
    private void dispatchMessage(String messageId, Object blobData) {
        CMADEvent msg = new MediaControlEvent(messageId, blobData);
        LauncherHelper.sendEvent(BaseApplication.getInstance(), msg);
    }

    @Override
    public void processUIEvent(UI2MPEvent ui2mpEvent) {
        // empty implementation for sync
    }

    /**
     * Only logs the key; the stub is not called and no event is posted.
     */
    @Override
    public void sendFECCKey(FECCKey fecckey) {
        LOGGER.info("Send SendFECCKeyReq:" + fecckey);
    }

    @Override
    public void setVolume(int volume) {
        // Values above 100 are dropped with no log and no stub call, e.g. 150 is ignored; 100 and
        // every lower value, negatives included, reach the stub unchanged.
        if (volume <= 100) {
            LOGGER.info("Send SetVolumeReq to MP (volume: " + volume + ")");
            mediaControlStub.SetVolume(volume);
        }
    }

    @Override
    public void setFullScreen(WindowId windowId, boolean fullScreenMode) {
        LOGGER.info("Send setFullScreenReq");
        // No response event is posted for this request.
        mediaControlStub.SetFullScreen(typeConvertorL2X.encodeWindowId(windowId), fullScreenMode);
    }

    @Override
    public void getVideoInputs() {
        LOGGER.info("Send GetVideoInputsReq.");
        List<VideoInputDevice> videoInputList = mediaControlStub
                .GetVideoInputs();
        // The list is dispatched as the stub returned it, whether empty or null.
        dispatchMessage("GetVideoInputsResp", videoInputList);
    }

    @Override
    public void setVideoInput(String videoInputDevice) {
        LOGGER.info("Send SetVideoInputReq.");
        // The single string fills both id and name, e.g. "cam0" gives a device with id "cam0" and
        // name "cam0".
        VideoInputDevice videoInputDeviceTmp = new VideoInputDevice();
        videoInputDeviceTmp.setId(videoInputDevice);
        videoInputDeviceTmp.setName(videoInputDevice);
        mediaControlStub.SetVideoInput(videoInputDeviceTmp);
    }

    @Override
    public void getAudioInputs() {
        LOGGER.info("Send GetAudioInputReq.");
        List<AudioInputDevice> auidoInputList = mediaControlStub
                .GetAudioInputs();
        dispatchMessage("GetAudioInputsResp", auidoInputList);
    }

    @Override
    public void setAudioInput(AudioInputDevice audioInputDevice) {
        LOGGER.info("Send SetAudioInputReq.");
        // The schema object is passed through with no conversion and no response event.
        mediaControlStub.SetAudioInput(audioInputDevice);   
    }

    @Override
    public void getAudioOutputs() {
        LOGGER.info("Send GetAudioOutputsReq.");
        List<AudioOutputDevice> audioOutputList = mediaControlStub
                .GetAudioOutputs();
        dispatchMessage("GetAudioOutputsResp", audioOutputList);
    }

    @Override
    public void setAudioOutput(AudioOutputDevice audioOutputDevice) {
        LOGGER.info("Send SetAudioOutputReq.");
        mediaControlStub.SetAudioOutput(audioOutputDevice);
    }

    @Override
    public void setPIPMode(boolean pipMode) {
        LOGGER.info("Send SetPIPModeReq.");
        mediaControlStub.SetPIPMode(pipMode);
    }

    @Override
    public void activeMonitorControl(int duration) {
        LOGGER.info("Send ActiveMonitorControlReq.");
        mediaControlStub.ActiveMonitorControl(duration);
    }

    @Override
    public void getCPUInfo() {
        LOGGER.info("Send GetCUPInfoReq.");
        String CPU = mediaControlStub.GetCPUInfo();
        // The stub's string is posted as is; no parsing or check happens here.
        dispatchMessage("GetCPUInfoResp", CPU);
    }

    @Override
    public void enableMicTest(boolean isEnableMicTest) {
        LOGGER.info("Send EnableMicTestReq.");
        mediaControlStub.EnableMicTest(isEnableMicTest);
        // Posted after every call regardless of the stub's outcome, since no result is read from
        // it.
        dispatchMessage("EnableMicTestResp", NO_ERROR_VALUE);
    }

    @Override
    public void getCurrentMicVolume() {
        LOGGER.info("Send GetCurrentMicVolumeReq.");
        // The stub's volume value becomes the payload directly, under the id GetCurrentVolumeResp.
        dispatchMessage("GetCurrentVolumeResp", mediaControlStub.GetCurrentMicVolume());
    }

    @Override
    public void getNetworkStatus() {
        LOGGER.info("Send GetProvisioningServerAddressReq for getNetworkStatus.");
        // Network status comes from the provisioning-address query with the argument "local"; the
        // returned string is forwarded untouched as GetNetworkStatusResp.
        String netFlag = mediaControlStub.GetProvisioningServerAddress("local");
        dispatchMessage("GetNetworkStatusResp", netFlag);
    }

    @Override
    public void getProvisioningServerAddress() {
        LOGGER.info("Send GetProvisioningServerAddressReq.");
        // Same stub call as getNetworkStatus but with a different argument, and the result goes
        // out under its own event id.
        String serverAddr = mediaControlStub
                .GetProvisioningServerAddress("");
        dispatchMessage("GetProvisioningServerAddressResp", serverAddr);
    }

    @Override
    public void enableSpeaker(SpeakerType speakerType, boolean turnOn,
            int endTime, boolean isEarlyMedia) {
        LOGGER.info("Send EnableSpeakerReq.");
        // Only the speaker type is encoded; the flags and end time go to the stub unchanged.
        mediaControlStub.EnableSpeaker(
                typeConvertorL2X.encodeSpeakerType(speakerType), turnOn,
                endTime, isEarlyMedia);
        dispatchMessage("EnableSpeakerResp", NO_ERROR_VALUE);
    }

    @Override
    public void openCallWindow(CallWindowMode callWindowMode) {
        LOGGER.info("Send OpenCallWindowReq.");
        mediaControlStub.OpenCallWindow(typeConvertorL2X
                .encodeCallWindowMode(callWindowMode));
        dispatchMessage("OpenCallWindowResp", NO_ERROR_VALUE);
    }

    @Override
    public void closeCallWindow() {
        LOGGER.info("Send CloseCallWindowReq.");
        mediaControlStub.CloseCallWindow();
        dispatchMessage("CloseCallWindowResp", NO_ERROR_VALUE);
    }

    @Override
    public void setStatus(ComponentId componentId,
            ComponentStatus componentStatus) {
        LOGGER.info("Send SetStatusReq.");
        // Both id and status are encoded before the call, and the response event follows only once
        // the stub returns.
        mediaControlStub.SetStatus(
                typeConvertorL2X.encodeComponentId(componentId),
                typeConvertorL2X.encodeComponentStatus(componentStatus));
        dispatchMessage("SetStatusResp", NO_ERROR_VALUE);
    }

    @Override
    public void setValue(ComponentId componentId, int val) {
        LOGGER.info("Send SetValueReq.");
        mediaControlStub.SetValue(
                typeConvertorL2X.encodeComponentId(componentId), val);
        dispatchMessage("SetValueResp", NO_ERROR_VALUE);
    }

    @Override
    public void setWindowState(WindowId windowId, WindowState windowState) {
        LOGGER.info("Send SetWindowStateReq.");
        mediaControlStub
                .SetWindowState(typeConvertorL2X.encodeWindowId(windowId),
                        typeConvertorL2X.encodeWindowState(windowState));
        dispatchMessage("SetWindowStateResp", NO_ERROR_VALUE);
    }

    @Override
    public void attachWindow(WindowId windowId, String caption) {
        LOGGER.info("Send AttachWindowReq.");
        mediaControlStub.AttachWindow(
                typeConvertorL2X.encodeWindowId(windowId), caption);
        dispatchMessage("AttachWindowResp", NO_ERROR_VALUE);
    }

    @Override
    public void detachWindow(String terminalId, WindowId windowId) {
        LOGGER.info("Send DetachWindowReq");
        mediaControlStub.DetachWindow(terminalId,
                typeConvertorL2X.encodeWindowId(windowId));
        dispatchMessage("DetachWindowResp", NO_ERROR_VALUE);
    }

    @Override
    public void startLicenseModule() {
        LOGGER.info("Start license module");
        LicenseStatus licenseStatus = mediaControlStub.StartLicenseModule();
        dispatchMessage("StartLicenseModuleResp", licenseStatus);
    }

    @Override
    public void doActivate(String license, String keycode, String softwareVersion) {
        LOGGER.info("Do activate");
        // The activation result from the stub is the payload of DoActivateResp.
        dispatchMessage("DoActivateResp", mediaControlStub.DoActivate(license, keycode, softwareVersion));
    }

    @Override
    public LogLevel getLogLevel() {
        // Returns the stub's level directly, with no event and no logging.
        return mediaControlStub.GetMPLogLevel();

    }

    @Override
    public void setLogLevel(LogLevel logLevel) {
        mediaControlStub.SetMPLogLevel(logLevel);
    }

    @Override
    public void SetVideoLayout(List<ViewInfo> layoutList) {
        // Exactly three entries are required: null, or a list of 2 or 4 entries, throws before any
        // layout reaches the stub.
        if (null == layoutList || layoutList.size() != 3) {
            throw new IllegalArgumentException("Layout info is null or empty.");
        }
        // The counter gives each entry its position 0, 1 or 2 for encodeLayout, and the stub is
        // called once per entry in list order, so one request becomes three stub calls.
        int counter = 0;
        for (ViewInfo layout : layoutList) {
            LayoutUnit lu = TypeConvertorL2X.encodeLayout(layout, counter);
            mediaControlStub.SetVideoLayout(lu);
            counter++;
        }
    }
    
    @Override
    public void setQosEnable(boolean enable) {
        mediaControlStub.SetQosEnable(enable);
        
    }
    
    @Override
    public void SetQoSValue(QoSStruct qosStruct) {
        mediaControlStub.SetQoSValue(TypeConvertorL2X.encodeQosStruct(qosStruct));
        
    }
    
    @Override
    public void GetSVCMediaStatistics(String callId) {
        LOGGER.info("Send GetSVCMediaStatisticsReq");
       List<MediaStatistics> mediaStatisticsList = mediaControlStub.GetSVCMediaStatistics(callId, "");
       // A null list from the stub is the only failure signal checked here.
       boolean failed= mediaStatisticsList == null;
       List<Statistics> statistics = null;
       if (!failed) {
           LOGGER.info("Get GetCallStatisticsResp.");
           statistics = TypeConvertorX2L.getInstance().decodeMediaStatistics(mediaStatisticsList);
       } else {
           LOGGER.warning("Get call statistic failed.");
       }
       // Dispatched on both paths, so on failure the payload is null and the listener must handle
       // that.
       dispatchMessage("GetSVCMediaStatisticsResp", statistics);
    }


}
