/*
 * Sends a camera properties string as the only child of a SetCameraPropertiesReq root element in
 * the request namespace.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetCameraPropertiesReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetCameraPropertiesReq {
	
	/**
	 * Written as escaped text, so '<' goes out as '&lt;'; null omits the element.
	 */
	@Element(name = "properties", required = false)
	private String properties;
	
	
	public void setProperties(final String value) {
		this.properties = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getProperties() {
		return properties;
	}
}
