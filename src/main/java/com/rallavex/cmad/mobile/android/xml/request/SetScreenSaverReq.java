/*
 * Sends one enable flag as the SetScreenSaverReq root element in the request namespace.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetScreenSaverReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetScreenSaverReq {
	
	/**
	 * Written as true or false even when never set; the accessors are setBEnable and getBEnable.
	 */
	@Element(name = "bEnable", required = false)
	private boolean bEnable;
	
	
	public void setBEnable(final boolean value) {
		this.bEnable = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link boolean }
	 *     
	 */
	public boolean getBEnable() {
		return bEnable;
	}
}
