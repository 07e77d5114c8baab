package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Notification from the engine about a room device: type and value are handed to
 * CallNotification.RoomDeviceNotify.
 */
@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "RoomDeviceNotifyReq")
public class RoomDeviceNotifyReq {

	@Element(required = false)
	private String type;

	public void setType(String value) {
		this.type = value;
	}

	public String getType() {
		return this.type;
	}

	@Element(required = false)
	private String value;

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

}
