/*
 * Carries one SetWindowStateReq XML message for Simple XML, pairing a WindowId element with a
 * WindowState element; the accessors only get or replace the two fields.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.WindowId;
import com.rallavex.cmad.mobile.android.xml.schema.WindowState;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SetWindowStateReq")
public class SetWindowStateReq {
  
	public void setWindowId(WindowId value) {
		windowId = value;
	}
	
	public WindowId getWindowId() {
		return windowId;
	}
	
	public void setWindowState(WindowState value) {
		windowState = value;
	}
	
	public WindowState getWindowState() {
		return windowState;
	}
	
	
	/**
	 * Both elements are optional: on reading, an absent one leaves its field null, and a null
	 * field is left out when writing.
	 */
	@Element(name = "WindowId", required = false)
	private WindowId windowId;
	
	@Element(name = "WindowState", required = false)
	private WindowState windowState;   
}
