/*
 * Carries one boolean pipMode flag as the SetPIPModeReq root element in the request namespace.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetPIPModeReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetPIPModeReq {
	/**
	 * Always written, as true or false; when missing on read it remains false.
	 */
	@Element(name = "pipMode", required = false)
	private boolean pipMode;
	
	
	public void setPipMode(final boolean value) {
		this.pipMode = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link boolean }
	 *     
	 */
	public boolean getPipMode() {
		return pipMode;
	}
}
