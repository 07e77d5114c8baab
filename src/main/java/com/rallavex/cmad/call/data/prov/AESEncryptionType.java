/*
 * Enumerates three AES encryption modes, each holding a string equal to its constant name.
 */
package com.rallavex.cmad.call.data.prov;

public enum AESEncryptionType {

    ON("ON"),OFF("OFF"),AUTO("AUTO");
    private final String value;

    AESEncryptionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Never throws: a null or unmatched name, such as lowercase "on", makes valueOf throw, and the
     * catch returns OFF instead.
     */
    public static AESEncryptionType fromValue(String v) {
    	AESEncryptionType r = null;
    	try{
    	 r= valueOf(v);
    	}
    	catch ( Exception e){
    	 	r = OFF;	
    	}
        return r;
    }
}
