/*
 * Converts a call protocol to and from its display text.
 */
package com.rallavex.cmad.call.data;

public enum CallType{
	SIP,
	H323, 
	AUTO;
	
	/**
	 * Case-sensitive: "H323" or "H.323" gives H323, "SIP" gives SIP, and anything else, including
	 * null, gives AUTO.
	 */
	public static CallType valueFromString(String value){
	
		CallType type ;
		if("H323".equals(value) || "H.323".equals(value)){
			type = CallType.H323;
		}else if("SIP".equals(value)){
			type = CallType.SIP;
		}else{
			type = CallType.AUTO;
		}
		return type;
	}
	
	public String toString(){
		return (this == CallType.H323) ? "H.323" : (this == CallType.SIP ? "SIP" : "AUTO");
	}
}
