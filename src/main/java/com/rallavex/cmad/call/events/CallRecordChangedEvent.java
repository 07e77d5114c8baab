package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.CallRecord;

/**
 * When a call history data changed, the call history activity needs to be
 * refreshed.
 * 
 * 
 */
public class CallRecordChangedEvent extends CMADEvent {

    private static final long serialVersionUID = 5370206084050807559L;
    public static final String CALL_RECORD_CHANGED = "CallRecordChanged";

    private CallRecord callRecord;

    public CallRecord getCallRecord() {
		return callRecord;
	}

    /**
     * Overrides clone, so clone() returns a CallRecordChangedEvent with the record.
     */
    public CallRecordChangedEvent(String type, CallRecord record) {
        super(type);
        this.callRecord = record;
    }

    @Override
    public CMADEvent clone() {
        return new CallRecordChangedEvent(type, callRecord);
    }
    
    @Override
    public String toString() {
        // Prints only the CMADEvent class name and the type, not the record.
        return super.toString();
    }
}
