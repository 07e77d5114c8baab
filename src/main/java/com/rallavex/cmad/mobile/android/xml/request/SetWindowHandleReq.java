/*
 * Carries one SetWindowHandleReq XML message, which the Simple XML framework reads and writes
 * straight from its three private fields; the accessors only get or replace those fields.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.WindowId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SetWindowHandleReq")
public class SetWindowHandleReq {
  
	public void setWindowId(WindowId value) {
		windowId = value;
	}
	
	public WindowId getWindowId() {
		return windowId;
	}
	
	public void setTerminalId(String value) {
		terminalId = value;
	}
	
	public String getTerminalId() {
		return terminalId;
	}
	
	public void setBase64Handle(String value) {
		base64Handle = value;
	}
	
	public String getBase64Handle() {
		return base64Handle;
	}
	
	
	/**
	 * Only this element is given an explicit capitalised name, while the two below take their
	 * field names; a missing element leaves its field null after reading.
	 */
	@Element(name = "WindowId", required = false)
	private WindowId windowId;
	
	@Element(required = false)
	private String terminalId;   
	
	@Element(required = false)
	private String base64Handle;   
}
