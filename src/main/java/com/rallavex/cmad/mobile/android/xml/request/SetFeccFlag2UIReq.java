/*
 * Pairs a terminal id with a boolean flag in a SetFeccFlag2UIReq root element in the request
 * namespace, serialized from the fields.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetFeccFlag2UIReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetFeccFlag2UIReq {
	
	/**
	 * Null omits this element.
	 */
	@Element(name = "terminalId", required = false)
	private String terminalId;
	
	/**
	 * Written even if never set, as false; the accessors for it are named setBFlag and getBFlag.
	 */
	@Element(name = "bFlag", required = false)
	private boolean bFlag;
	
	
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

	
	public void setBFlag(final boolean value) {
		this.bFlag = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link boolean }
	 *     
	 */
	public boolean getBFlag() {
		return bFlag;
	}
}
