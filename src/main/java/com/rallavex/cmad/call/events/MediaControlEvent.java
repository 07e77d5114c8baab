/*
 * Holds the result of a media control script command. The type string is one of the response
 * constants below and names which response this is, and result holds its payload as an untyped
 * Object. toString is not overridden, so printing the event shows the base class name and type but
 * not the result.
 */
package com.rallavex.cmad.call.events;

/**
 * Media control script result
 * 
 * 
 */
public class MediaControlEvent extends CMADEvent {

    private static final long serialVersionUID = -8317597124802208677L;

    /**
     * Device handling has get and set response pairs for video inputs, audio inputs and audio
     * outputs.
     */
    public static final String GET_VIDEOINPUTS_RESP = "GetVideoInputsResp";
    public static final String SET_VIDEOINPUT_RESP = "SetVideoInputResp";
    public static final String GET_AUDIOINPUTS_RESP = "GetAudioInputsResp";
    public static final String SET_AUDIOINPUT_RESP = "SetAudioInputResp";
    public static final String GET_AUDIOOUTPUTS_RESP = "GetAudioOutputsResp";
    public static final String SET_AUDIOOUTPUT_RESP = "SetAudioOutputResp";
    public static final String START_LICENSE_MODULE_RESP = "StartLicenseModuleResp";
    public static final String DETACH_WINDOW_RESP = "DetachWindowResp";
    public static final String ATTACH_WINDOW_RESP = "AttachWindowResp";
    public static final String SET_VOLUME_RESP = "SetVolumeResp";
    /**
     * Failed volume changes and failed window moves each have their own type string instead of a
     * shared error type, so a handler must list both of them separately from the success
     * responses.
     */
    public static final String SET_VOLUME_ERROR = "SetVolumeError";
    public static final String MOVE_WINDOW_RESP = "MoveWindowResp";
    public static final String MOVE_WINDOW_ERROR = "MoveWindowError";
    public static final String CLOSE_CALL_WINDOW_RESP = "CloseCallWindowResp";
    public static final String OPEN_CALL_WINDOW_RESP = "OpenCallWindowResp";
    public static final String SET_VALUE_RESP = "SetValueResp";
    public static final String SEND_FECCKEY_RESP = "SendFECCKRYResp";
    public static final String SET_STATUS_RESP = "SetStatusResp";
    public static final String SET_TEXT_RESP = "SetTextResp";
    public static final String SET_WINDOW_STATE_RESP = "SetWindowStateResp";
    public static final String SET_PIPMODE_RESP = "SetPIPModeResp";
    public static final String GET_NETWORK_STATUS_RESP = "GetNetworkStatusResp";
    public static final String ENABLEMICTEST_RESP = "EnableMicTestResp";
    public static final String GET_CURRENTVOLUME_RESP = "GetCurrentVolumeResp";
    public static final String GET_PROVISIONINGSERVERADDRESS_RESP = "GetProvisioningServerAddressResp";
    public static final String ENABLE_SPEAKER_RESP = "EnableSpeakerResp";
    public static final String DO_ACTIVATE_RESP = "DoActivateResp";
    public static final String GET_CPUINFO_RESP = "GetCPUInfoResp";
    public static final String SET_FULLSCREEN_RESP = "SetFullScreenResp";
    public static final String GET_SVC_MEDIASTATISTIC_RESP = "GetSVCMediaStatisticsResp";
    
    /**
     * Untyped payload stored without checks, so it may be null; nothing here links a type string
     * to a payload class.
     */
    private Object result;

    public MediaControlEvent( String type, Object res ) {
        super(type);
        this.result = res;
    }

    public Object clone() {
        // The copy shares the same result object, so a change made through one event is seen
        // through the other.
        return new MediaControlEvent(this.type, result);
    }

    public Object getResult() {
        // Callers cast this to the class they expect for the type that getMessage returns.
        return result;
    }

}
