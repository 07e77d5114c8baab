/*
 * Maps a MuteCallReq element in the request namespace to a bean with a terminal id string and a
 * muted flag. The Simple framework reads and writes the fields directly, not through the
 * accessors.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "MuteCallReq")
public class MuteCallReq {

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * Being primitive, muted is always written, and a missing element reads back as false.
	 */
	@Element(required = false)
	private boolean muted;

	public void setMuted(boolean value) {
		this.muted = value;
	}

	public boolean getMuted() {
		return this.muted;
	}

}
