/*
 * Maps a SendTXResolutionToUIReq element to a bean with a terminal id and a resolution, both
 * strings.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SendTXResolutionToUIReq")
public class SendTXResolutionToUIReq {

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * The resolution is kept as text; this class does not parse it into width and height.
	 */
	@Element(required = false)
	private String resolution;

	public void setResolution(String value) {
		this.resolution = value;
	}

	public String getResolution() {
		return this.resolution;
	}

}
