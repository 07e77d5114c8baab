/*
 * Maps the GetTerminalInfoResp root element, which holds one optional nested TerminalInfo element
 * bound to the schema TerminalInfo type.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.TerminalInfo;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetTerminalInfoResp")
public class GetTerminalInfoResp {
	
	/**
	 * The explicit name TerminalInfo matches the capitalised XML element; the field stays null
	 * when the element is missing.
	 */
	@Element(name="TerminalInfo", required=false)
	private TerminalInfo terminalInfo;

	public void setTerminalInfo(TerminalInfo terminalInfo) {
		this.terminalInfo = terminalInfo;
	}

	public TerminalInfo getTerminalInfo() {
		return terminalInfo;
	}
	
}
