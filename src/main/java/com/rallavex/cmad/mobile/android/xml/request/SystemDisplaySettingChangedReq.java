/*
 * Simple XML binds the width and height child elements of a SystemDisplaySettingChangedReq root,
 * in the request namespace, straight onto the two int fields below.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Notification from the engine that the display size changed; an absent value reads as 0.
 */
@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SystemDisplaySettingChangedReq")
public class SystemDisplaySettingChangedReq {

	/**
	 * Optional, so a message that carries only height still parses.
	 */
	@Element(required = false)
	private int width;

	public void setWidth(int value) {
		this.width = value;
	}

	public int getWidth() {
		return this.width;
	}

	/**
	 * Kept apart from width: no code here ties the two together or rejects a zero or negative
	 * size.
	 */
	@Element(required = false)
	private int height;

	public void setHeight(int value) {
		this.height = value;
	}

	public int getHeight() {
		return this.height;
	}

}
