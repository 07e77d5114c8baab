/*
 * Maps a ProvisionDeviceEventReq element to a bean with a ProvisionEventType value and two
 * strings, eventInfo and configuredServer. Every field is optional and reads back null when its
 * element is missing.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.ProvisionEventType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "ProvisionDeviceEventReq")
public class ProvisionDeviceEventReq {

	/**
	 * Named ProvisionEventType in the XML after its type, while the two string fields use their
	 * field names.
	 */
	@Element(name = "ProvisionEventType", required = false)
	private ProvisionEventType provisionEventType;

	public void setProvisionEventType(ProvisionEventType value) {
		this.provisionEventType = value;
	}

	public ProvisionEventType getProvisionEventType() {
		return this.provisionEventType;
	}

	@Element(required = false)
	private String eventInfo;

	public void setEventInfo(String value) {
		this.eventInfo = value;
	}

	public String getEventInfo() {
		return this.eventInfo;
	}

	@Element(required = false)
	private String configuredServer;

	public void setConfiguredServer(String value) {
		this.configuredServer = value;
	}

	public String getConfiguredServer() {
		return this.configuredServer;
	}

}
