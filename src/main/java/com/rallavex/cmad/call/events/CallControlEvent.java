/*
 * Holds the result of a call control command. The type string is one of the response constants
 * below and names which response this is. The result holds that response's payload as an untyped
 * Object, so consumers choose a cast based on the type.
 */
package com.rallavex.cmad.call.events;

/**
 * Call control command result
 * 
 */
public class CallControlEvent extends CMADEvent {

    private static final long serialVersionUID = 2397161182470521746L;

    public static final String DIAL_TERMINAL_RESP = "DialTerminalResp";
    public static final String ANSWER_TERMINAL_RESP = "AnswerTerminalResp";
    public static final String END_CALL_RESP = "EndCallResp";
    public static final String CALL_OVER_RESP = "CallOverResp";
    public static final String SEND_DTMFKEY_RESP = "SendDTMFKRYResp";
    public static final String MUTE_CALL_RESP = "MuteCallResp";
    /**
     * This is the same text as DirectoryServiceEvent.ERROR, so telling the two events apart needs
     * the event class, not only the type string.
     */
    public static final String ERROR = "Error";

    public static final String CREATE_CALL_RESP = "CreateCallResp";

    public static final String HANGUP_TERMINAL_RESP = "HangupTerminalResp";
    public static final String SEND_CONTENT_RESP = "SendContentResp";
    public static final String STOP_CONTENT_RESP = "StopContentResp";
    public static final String GET_TERMINALINFO_RESP = "GetTerminalInfoResp";
    public static final String GET_CALLINFO_RESP = "GetCallInfoResp";
    public static final String Get_MEDIASTATISTICS_RESP = "GetMediaStatisticsResp";
    public static final String REGISTER_TO_GK_RESP = "RegisterToGKResp";
    public static final String UNREGISTER_TO_GK_RESP = "UnregisterToGKResp";
    public static final String GET_LOCALIP_RESP = "GetLocalIPResp";

    /**
     * Untyped payload stored without checks, so it may be null; no code here ties a type constant
     * to a payload class.
     */
    private Object result;

    public CallControlEvent( String type, Object res ) {
        super(type);
        this.result = res;
    }

    @Override
    public Object clone() {
        // The copy shares the same result object, so a change made to it through one event is seen
        // through the other.
        return new CallControlEvent(this.type, result);
    }

    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Uses the short class name and appends the result; for example, type EndCallResp with
        // result 0 gives CallControlEvent[type=EndCallResp,result=0].
        return CallControlEvent.class.getSimpleName() + "[type=" + this.getMessage() + ",result="
                + this.result + "]";
    }
}
