/*
 * Maps a ResolutionChangedReq element to a bean reporting a terminal id, a WindowId, an ssrc, and
 * a width and height as ints.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.WindowId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "ResolutionChangedReq")
public class ResolutionChangedReq {

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * Serialized as WindowId, and null when that element is absent.
	 */
	@Element(name = "WindowId", required = false)
	private WindowId windowId;

	public void setWindowId(WindowId value) {
		this.windowId = value;
	}

	public WindowId getWindowId() {
		return this.windowId;
	}

	/**
	 * The three int fields default to 0, so a missing element reads back as 0, and each one is
	 * always written even if never set.
	 */
	@Element(required = false)
	private int ssrc;

	public void setSsrc(int value) {
		this.ssrc = value;
	}

	public int getSsrc() {
		return this.ssrc;
	}

	@Element(required = false)
	private int width;

	public void setWidth(int value) {
		this.width = value;
	}

	public int getWidth() {
		return this.width;
	}

	@Element(required = false)
	private int height;

	public void setHeight(int value) {
		this.height = value;
	}

	public int getHeight() {
		return this.height;
	}

}
