/*
 * Enumerates the provisioning server kinds, each string value equal to its name, with UNKNOWN as
 * the fallback.
 */
package com.rallavex.cmad.call.data.prov;

public enum ServerType {
	CMA("CMA"),MOBILESERVER("MOBILESERVER"),UNKNOWN("UNKNOWN");
	private final String value;

    ServerType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Never throws: r starts as UNKNOWN, and the empty catch keeps it when valueOf rejects null or
     * an unmatched name such as "cma".
     */
    public static ServerType fromValue(String v) {
    	ServerType r= UNKNOWN;
    	try{
    		r = valueOf(v);
    	}catch(Exception e){
    	}
        return r;
    }
}
