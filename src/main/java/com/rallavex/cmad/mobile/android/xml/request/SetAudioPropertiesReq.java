package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetAudioPropertiesReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetAudioPropertiesReq {
	
	/**
	 * Sent as plain text, so markup in the string is escaped on write: '<' goes out as '&lt;'.
	 * Null omits the element.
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
