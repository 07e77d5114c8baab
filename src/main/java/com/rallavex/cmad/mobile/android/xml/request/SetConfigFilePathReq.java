/*
 * Carries one path string as the child of a SetConfigFilePathReq root element in the request
 * namespace.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetConfigFilePathReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetConfigFilePathReq {
	
	/**
	 * A null path omits the element, and an absent one reads back as null.
	 */
	@Element(name = "path", required = false)
	private String path;
	
	
	public void setPath(final String value) {
		this.path = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPath() {
		return path;
	}
}
