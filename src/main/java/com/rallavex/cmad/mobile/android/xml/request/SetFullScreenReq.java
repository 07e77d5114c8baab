/*
 * Pairs a window id with a full-screen flag in a SetFullScreenReq root element in the request
 * namespace; Simple XML serializes the fields directly.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.WindowId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetFullScreenReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetFullScreenReq {
	
	/**
	 * Null omits the WindowId element.
	 */
	@Element(name = "WindowId", required = false)
	private WindowId windowId;
	
	/**
	 * A primitive, so it is always written; an absent element on read leaves it false.
	 */
	@Element(name = "fullScreen", required = false)
	private boolean fullScreen;
	
	
	public void setWindowId(final WindowId value) {
		this.windowId = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link WindowId }
	 *     
	 */
	public WindowId getWindowId() {
		return windowId;
	}

	
	public void setFullScreen(final boolean value) {
		this.fullScreen = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link boolean }
	 *     
	 */
	public boolean getFullScreen() {
		return fullScreen;
	}
}
