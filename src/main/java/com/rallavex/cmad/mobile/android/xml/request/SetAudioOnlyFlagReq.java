/*
 * Carries a terminal id and a boolean flag as the SetAudioOnlyFlagReq root element in the request
 * namespace, serialized field by field.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetAudioOnlyFlagReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetAudioOnlyFlagReq {
	
	/**
	 * Left out of the output when null, and written as escaped text otherwise.
	 */
	@Element(name = "terminalId", required = false)
	private String terminalId;
	
	/**
	 * A primitive cannot be null, so it is always written, as true or false, and a missing element
	 * on read leaves it false.
	 */
	@Element(name = "flag", required = false)
	private boolean flag;
	
	
	public void setTerminalId(final String value) {
		this.terminalId = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTerminalId() {
		return terminalId;
	}

	
	public void setFlag(final boolean value) {
		this.flag = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link boolean }
	 *     
	 */
	public boolean getFlag() {
		return flag;
	}
}
