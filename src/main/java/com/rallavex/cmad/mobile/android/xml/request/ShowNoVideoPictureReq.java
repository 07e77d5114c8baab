/*
 * Carries a ShowNoVideoPictureReq XML message with a single optional terminalId child element,
 * read and written through Simple XML.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "ShowNoVideoPictureReq")
public class ShowNoVideoPictureReq {
  
	public void setTerminalId(String value) {
		terminalId = value;
	}
	
	public String getTerminalId() {
		return terminalId;
	}
	
	
	/**
	 * The element takes the field's lower camel case name, and a message without it reads as null.
	 */
	@Element(required = false)
	private String terminalId;   
}
