/*
 * Carries one enable flag in a SetQosEnableReq root element in the request namespace, laid out
 * like SetDBAEnableReq.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetQosEnableReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetQosEnableReq {
	
	/**
	 * Never null, so always written; a missing element reads back as false.
	 */
	@Element(name = "enable", required = false)
	private boolean enable;
	
	
	public void setEnable(final boolean value) {
		this.enable = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link boolean }
	 *     
	 */
	public boolean getEnable() {
		return enable;
	}
}
