/*
 * Binds the DialTerminalResp root element in the response XML namespace, exposing one optional
 * string child, terminalId.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="DialTerminalResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class DialTerminalResp {
	/**
	 * Optional, so a response lacking terminalId leaves this null, and callers must handle that
	 * case.
	 */
	@Element(required=false)
	private String terminalId;
	public void setTerminalId(String value){
		this.terminalId=value;
	}
	public String getTerminalId(){
		return this.terminalId;
	}
}
