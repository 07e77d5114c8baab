/*
 * Announces an incoming call by pairing the call details with the calling terminal's details,
 * under a type string that is usually INCOMING_CALL.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.CallInfo;
import com.rallavex.cmad.call.data.TerminalInfo;

/**
 * Incoming call event result
 * 
 * 
 */
public class IncomingCallEvent extends CMADEvent {

    private static final long serialVersionUID = -8841753605982235323L;

    public static final String INCOMING_CALL = "IncomingCall";

    private CallInfo callInfo;
    private TerminalInfo termInfo;

    /**
     * Stores both references without checks, so either one may be null.
     */
    public IncomingCallEvent( String type, CallInfo callInfoVal, TerminalInfo termInfoVal ) {
        super(type);
        this.callInfo = callInfoVal;
        this.termInfo = termInfoVal;
    }

    /**
     * @return the callInfo
     */
    public CallInfo getCallInfo() {
        return callInfo;
    }

    /**
     * @return the termInfo
     */
    public TerminalInfo getTermInfo() {
        return termInfo;
    }

    public Object clone() {
        // The clone keeps the same CallInfo and TerminalInfo objects, so changes made through one
        // event appear in the other.
        return new IncomingCallEvent(type, callInfo, termInfo);
    }

    @Override
    public String toString() {
        // Prints only the type in the base class format, without the call or terminal details.
        return super.toString();
    }
}
