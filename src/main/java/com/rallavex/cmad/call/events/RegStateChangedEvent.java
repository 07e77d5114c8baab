/*
 * Reports a registration state change for one call type, with the new state and the failure
 * reason. All three values can be replaced through setters after construction.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.RegistrationFailReason;
import com.rallavex.cmad.call.data.RegistryState;

public class RegStateChangedEvent extends CMADEvent {
	
	/**
	 * The value equals this class's simple name.
	 */
	public static final String REG_STATE_CHANGE = "RegStateChangedEvent";
	
	private static final long serialVersionUID = 3152434709743064668L;

    private CallType callType;
    
    private RegistryState regState;
    
    private RegistrationFailReason failReason;

    /**
     * Stores all three values without checks, so any of them may be null. clone is not overridden,
     * so a copy is a plain CMADEvent that keeps only the type.
     */
    public RegStateChangedEvent( String type, CallType callType, RegistryState regState, RegistrationFailReason failReason ) {
        super( type );
        this.callType = callType;
        this.regState = regState;
        this.failReason = failReason;
    }

    public CallType getCallType() {
        return callType;
    }

    public void setCallType( CallType callType ) {
        this.callType = callType;
    }

    public RegistryState getRegState() {
        return regState;
    }

    public void setRegState( RegistryState regState ) {
        this.regState = regState;
    }

    public RegistrationFailReason getFailReason() {
        return failReason;
    }

    public void setFailReason( RegistrationFailReason failReason ) {
        this.failReason = failReason;
    }

}
