/*
 * Maps a SendContentReq element to a bean carrying a terminal id, a zoom-content flag, a monitor
 * name and a windowIDs string.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SendContentReq")
public class SendContentReq {

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * Being primitive, this flag is always written and reads back false when its element is
	 * absent.
	 */
	@Element(required = false)
	private boolean isZoomContent;

	public void setIsZoomContent(boolean value) {
		this.isZoomContent = value;
	}

	public boolean getIsZoomContent() {
		return this.isZoomContent;
	}

	@Element(required = false)
	private String monitorName;

	public void setMonitorName(String value) {
		this.monitorName = value;
	}

	public String getMonitorName() {
		return this.monitorName;
	}

	/**
	 * Held as one string; this class does no splitting or parsing of its contents.
	 */
	@Element(required = false)
	private String windowIDs;

	public void setWindowIDs(String value) {
		this.windowIDs = value;
	}

	public String getWindowIDs() {
		return this.windowIDs;
	}

}
