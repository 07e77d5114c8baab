/*
 * Wraps a call-outcome label string, with four shared instances; toString returns the label, which
 * CallRecord stores and wraps back into new objects.
 */
package com.rallavex.cmad.call.data;

public class CallStatus{
	
	
	private static final String TYPE_CONNECTED = "Connected";
	private static final String TYPE_IGNORED = "Ignored";
	private static final String TYPE_FAILED = "Failed to Connect";
	private static final String TYPE_ERROR = "Error";
	
	public static final CallStatus CONNECTED = new CallStatus(TYPE_CONNECTED);
	public static final CallStatus IGNORED = new CallStatus(TYPE_IGNORED);
	public static final CallStatus FAILED = new CallStatus(TYPE_FAILED);
	public static final CallStatus ERROR = new CallStatus(TYPE_ERROR);
	
	
	private String type;
	/**
	 * Any label is accepted; equals is not overridden, so matching must go through toString.
	 */
	public CallStatus(String type){
		this.type = type;
	}
	@Override
	public String toString(){
		return this.type;
	}
	
}
