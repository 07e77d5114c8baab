/*
 * Maps a SendConfPasswordReq element to a bean carrying a terminal id, a CallType and a password
 * string.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.CallType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SendConfPasswordReq")
public class SendConfPasswordReq {

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * Serialized under the element name CallType.
	 */
	@Element(name = "CallType", required = false)
	private CallType callType;

	public void setCallType(CallType value) {
		this.callType = value;
	}

	public CallType getCallType() {
		return this.callType;
	}

	/**
	 * Held as a String and written as the text of a password element, with no transformation in
	 * this class.
	 */
	@Element(required = false)
	private String password;

	public void setPassword(String value) {
		this.password = value;
	}

	public String getPassword() {
		return this.password;
	}

}
