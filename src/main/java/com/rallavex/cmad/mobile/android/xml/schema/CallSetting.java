/*
 * Bean for call preferences that Simple XML binds to a CallSetting element. It holds a content
 * flag, Wi-Fi, cellular and preferred call rates, TCP and UDP port ranges, a fixed-port flag and a
 * conference ID rule string. Accessors only copy values in and out; nothing here checks that rates
 * are positive or that ranges are ordered.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
@Root(name = "CallSetting")
public class CallSetting {

	/**
	 * Primitive fields cannot be absent: a missing element leaves false or 0, the same as an
	 * explicit false or 0.
	 */
	@Element(required = false)
	private boolean enableContent;

	@Element(required = false)
	private int wifiCallRate;

	@Element(required = false)
	private int cellularCallRate;

	/**
	 * Start and end are separate fields, so a range such as 5000 to 5100 needs both set, and the
	 * class does not enforce start not exceeding end.
	 */
	@Element(required = false)
	private int tcpPortStart;

	@Element(required = false)
	private int tcpPortEnd;

	@Element(required = false)
	private int udpPortStart;

	@Element(required = false)
	private int udpPortEnd;

	@Element(required = false)
	private boolean useFixedPorts;

	@Element(required = false)
	private String conferenceIDRule;

	/**
	 * The element name follows this field's spelling, preferedCallRate, so the XML must use that
	 * exact spelling.
	 */
	@Element(required = false)
	private int preferedCallRate;

	public void setEnableContent(final boolean value) {
		this.enableContent = value;
	}

	public boolean getEnableContent() {
		return this.enableContent;
	}

	public void setWifiCallRate(final int value) {
		this.wifiCallRate = value;
	}

	public int getWifiCallRate() {
		return this.wifiCallRate;
	}

	public void setCellularCallRate(final int value) {
		this.cellularCallRate = value;
	}

	public int getCellularCallRate() {
		return this.cellularCallRate;
	}

	public void setTcpPortStart(final int value) {
		this.tcpPortStart = value;
	}

	public int getTcpPortStart() {
		return this.tcpPortStart;
	}

	public void setTcpPortEnd(final int value) {
		this.tcpPortEnd = value;
	}

	public int getTcpPortEnd() {
		return this.tcpPortEnd;
	}

	public void setUdpPortStart(final int value) {
		this.udpPortStart = value;
	}

	public int getUdpPortStart() {
		return this.udpPortStart;
	}

	public void setUdpPortEnd(final int value) {
		this.udpPortEnd = value;
	}

	public int getUdpPortEnd() {
		return this.udpPortEnd;
	}

	public void setUseFixedPorts(final boolean value) {
		this.useFixedPorts = value;
	}

	public boolean getUseFixedPorts() {
		return this.useFixedPorts;
	}

	public void setConferenceIDRule(final String value) {
		this.conferenceIDRule = value;
	}

	public String getConferenceIDRule() {
		return this.conferenceIDRule;
	}

	public void setPreferedCallRate(final int value) {
		this.preferedCallRate = value;
	}

	public int getPreferedCallRate() {
		return this.preferedCallRate;
	}

}
