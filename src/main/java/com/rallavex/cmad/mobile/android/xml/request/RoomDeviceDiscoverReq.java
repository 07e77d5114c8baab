package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Starts a search for room devices; value is passed through as given by the caller.
 */
@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "RoomDeviceDiscoverReq")
public class RoomDeviceDiscoverReq {

	@Element(required = false)
	private String value;

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

}
