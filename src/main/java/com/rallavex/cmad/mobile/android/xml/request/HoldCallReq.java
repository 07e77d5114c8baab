/*
 * Binds a HoldCallReq message with the same two optional strings as the hang-up request, a call id
 * and a terminal id, stored without checks.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="HoldCallReq")
public class HoldCallReq{
	@Element(required=false)
	private String callId;
	public void setCallId(String callId){
		this.callId=callId;
	}
	
	public String getCallId(){
		return callId;
	}
	/**
	 * A missing terminalId element on read leaves this null.
	 */
	@Element(required=false)
	private String terminalId;
	public void setTerminalId(String terminalId){
		this.terminalId=terminalId;
	}
	
	public String getTerminalId(){
		return terminalId;
	}
}
