/*
 * Wraps a content-sharing state label and compares instances by that label, so a status rebuilt
 * from a string equals the shared constant with the same label.
 */
package com.rallavex.cmad.call.data;

import java.io.Serializable;

public class ContentStatus implements Serializable{
	
	private static final long serialVersionUID = 7108131632790635421L;

	private static final String VALUE_IDLE = "idle";
	private static final String VALUE_IS_SENDING = "isSending";
	private static final String VALUE_IS_RECEIVING = "isReceiving";
	private static final String VALUE_UN_SUPPORTED = "UnSupported";
	private static final String VALUE_UNKNOWN = "Unknown";
	
	
	public static final ContentStatus UN_SUPPORTED = new ContentStatus(VALUE_UN_SUPPORTED);
	public static final ContentStatus IDLE = new ContentStatus(VALUE_IDLE);
	public static final ContentStatus IS_SENDING = new ContentStatus(VALUE_IS_SENDING);
	public static final ContentStatus IS_RECEIVING = new ContentStatus(VALUE_IS_RECEIVING);
	
	
	private String type;
	/**
	 * A null label becomes "Unknown", which keeps type non-null for equals and hashCode; no shared
	 * constant carries that label.
	 */
	public ContentStatus(String type){
		if(type != null){

		    this.type = type;
		    
		}else{
		    this.type = VALUE_UNKNOWN;
		}
	}
	
	@Override
	public String toString(){
		return this.type;
	}

	@Override
	public boolean equals(Object o) {
		// Equal labels mean equal statuses, e.g. new ContentStatus("idle") equals IDLE.
		if(o instanceof ContentStatus){
			ContentStatus cs = (ContentStatus)o;
			return this.type.equals(cs.type);
		}else{
			return false;
		}
	}

	@Override
	public int hashCode() {
		return type.hashCode();
	}
	
}
