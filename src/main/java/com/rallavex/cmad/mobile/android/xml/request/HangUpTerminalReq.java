/*
 * Binds a HangUpTerminalReq message naming a call id and a terminal id, both optional strings; the
 * bean does not require either one to be set.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="HangUpTerminalReq")
public class HangUpTerminalReq{
	@Element(required=false)
	private String callId;
	public void setCallId(String callId){
		this.callId=callId;
	}
	
	public String getCallId(){
		return callId;
	}
	/**
	 * This is null unless it is set or read from a terminalId element.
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
