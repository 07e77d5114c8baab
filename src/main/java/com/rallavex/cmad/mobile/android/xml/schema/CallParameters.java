/*
 * Seven optional string fields that Simple XML binds to a CallParameters element in the schema
 * namespace. Nothing is parsed or checked: each setter stores its argument and each getter returns
 * it. An element missing from the document leaves its field null, so callers must handle null for
 * every value.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
@Root(name = "CallParameters")
public class CallParameters {

	@Element(required = false)
	private String network;

	@Element(required = false)
	private String vpn;

	@Element(required = false)
	private String dialString;

	@Element(required = false)
	private String gkStatus;

	@Element(required = false)
	private String gkIP;

	@Element(required = false)
	private String sipStatus;

	@Element(required = false)
	private String sipIP;

	public void setNetwork(final String value) {
		this.network = value;
	}

	public String getNetwork() {
		return this.network;
	}

	public void setVpn(final String value) {
		this.vpn = value;
	}

	public String getVpn() {
		return this.vpn;
	}

	public void setDialString(final String value) {
		this.dialString = value;
	}

	public String getDialString() {
		return this.dialString;
	}

	public void setGkStatus(final String value) {
		this.gkStatus = value;
	}

	public String getGkStatus() {
		return this.gkStatus;
	}

	public void setGkIP(final String value) {
		this.gkIP = value;
	}

	public String getGkIP() {
		return this.gkIP;
	}

	public void setSipStatus(final String value) {
		this.sipStatus = value;
	}

	public String getSipStatus() {
		return this.sipStatus;
	}

	public void setSipIP(final String value) {
		this.sipIP = value;
	}

	public String getSipIP() {
		return this.sipIP;
	}

}
