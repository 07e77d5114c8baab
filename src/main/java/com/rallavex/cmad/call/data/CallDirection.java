/*
 * Wraps a direction label string, with three shared instances; toString returns the label, which
 * CallRecord stores as text and wraps back into a new object.
 */
package com.rallavex.cmad.call.data;

public class CallDirection {

	private static final String TYPE_IN = "Incoming Call";
	private static final String TYPE_OUT = "Call Out";
	private static final String TYPE_ROOM_OUT = "Room Out";
	
	
	public static final CallDirection IN = new CallDirection(TYPE_IN);
	public static final CallDirection OUT = new CallDirection(TYPE_OUT);
	public static final CallDirection ROOM_OUT = new CallDirection(TYPE_ROOM_OUT);
	
	
	
	private String type;
	/**
	 * Any label is accepted, and equals is not overridden, so compare instances by toString rather
	 * than by identity.
	 */
	public CallDirection(String type){
		this.type = type;
	}
	@Override
	public String toString(){
		return this.type;
	}
}
