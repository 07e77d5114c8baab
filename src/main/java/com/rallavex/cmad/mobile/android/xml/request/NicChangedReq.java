/*
 * Maps a NicChangedReq element to a bean with one optional string, strNewIpAddr, which stays null
 * when the element is absent on read.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "NicChangedReq")
public class NicChangedReq {

	@Element(required = false)
	private String strNewIpAddr;

	public void setStrNewIpAddr(String value) {
		this.strNewIpAddr = value;
	}

	public String getStrNewIpAddr() {
		return this.strNewIpAddr;
	}

}
