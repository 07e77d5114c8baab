/*
 * Two QoS marking schemes whose value strings match their constant names exactly.
 */
package com.rallavex.cmad.call.data;

public enum QoSServiceType {
	IP_PRECEDENCE("IP_PRECEDENCE"),
	DIFFSERV("DIFFSERV");
	
	private final String value;
	
	QoSServiceType(String v){
		value = v;
	}
	
	public String value(){
		return value;
	}
	
	/**
	 * Relies on that match through valueOf, so any other string throws IllegalArgumentException.
	 */
	public static QoSServiceType fromValue(String v){
		return QoSServiceType.valueOf(v);
	}
}
