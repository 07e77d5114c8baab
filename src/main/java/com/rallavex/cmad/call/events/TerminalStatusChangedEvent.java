package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.CallInfo;
import com.rallavex.cmad.call.data.TerminalInfo;

/**
 * Reports a terminal status change. The type is normally one of the TYPE_ constants, but the
 * constructor accepts any string.
 */
public class TerminalStatusChangedEvent extends CMADEvent
{

    private static final long serialVersionUID = -6692570899211113554L;
    
    private CallInfo callInfo;
    private TerminalInfo termInfo;
 
    /** this is a pending event. */
    public static final String TYPE_PENDING = "Pending";
    /** when a ringback be got. */
    public static final String TYPE_RINGBACK = "RingBack";
    /** when call disconnected. */
    public static final String TYPE_DISCONNECTED = "Disconnected";
    /** when app start connect a link. */
    public static final String TYPE_OFFERING = "Offering";
    /** when call is conected. */
    public static final String TYPE_CONNECTED = "Connected";
    /** when call is in idle state. */
    public static final String TYPE_IDLE = "Idle";
    
    /**
     * Both info objects may be null; nothing here checks them.
     */
    public TerminalStatusChangedEvent(String t, CallInfo callInfoVal, TerminalInfo termInfoVal)
    {
        super(t);
        callInfo = callInfoVal;
        termInfo = termInfoVal;
    }
    
    public Object clone()
    {
        // The copy shares the same CallInfo and TerminalInfo instances, so changes to them show in
        // both events.
        return new TerminalStatusChangedEvent(type, callInfo, termInfo);
    }

    public String toString()
    {
        return super.toString();
    }

    public CallInfo getCallInfo()
    {
        return callInfo;
    }

    public TerminalInfo getTermInfo()
    {
        return termInfo;
    }

}
