/*
 * Maps a ResumeCallReq element to a bean holding two optional strings, a call id and a terminal
 * id. Each is null when its element is missing and is left out of the output while null.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "ResumeCallReq")
public class ResumeCallReq {

	@Element(required = false)
	private String callId;

	public void setCallId(String value) {
		this.callId = value;
	}

	public String getCallId() {
		return this.callId;
	}

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

}
