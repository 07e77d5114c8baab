/*
 * Maps the GetLocalIPResp root element, which carries one optional ipAddress text value for
 * callers to read.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetLocalIPResp")
public class GetLocalIPResp {
	
	/**
	 * An absent ipAddress element leaves this null, so callers should check before use.
	 */
	@Element(required=false)
	private String ipAddress;

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}
	
}
