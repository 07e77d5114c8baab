/*
 * Carries an UpgradeCallModeReq XML message holding a call id, a terminal id and a CallMode
 * element, all mapped by Simple XML from the three fields.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.CallMode;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "UpgradeCallModeReq")
public class UpgradeCallModeReq {
  
	public void setCallId(String value) {
		callId = value;
	}
	
	public String getCallId() {
		return callId;
	}
	
	public void setTerminalId(String value) {
		terminalId = value;
	}
	
	public String getTerminalId() {
		return terminalId;
	}
	
	public void setCallMode(CallMode value) {
		callMode = value;
	}
	
	public CallMode getCallMode() {
		return callMode;
	}
	
	
	/**
	 * callId and terminalId take their field names as element names, while CallMode is named
	 * explicitly; any of the three reads as null when missing.
	 */
	@Element(required = false)
	private String callId;   
	
	@Element(required = false)
	private String terminalId;   
	
	@Element(name = "CallMode", required = false)
	private CallMode callMode;   
}
