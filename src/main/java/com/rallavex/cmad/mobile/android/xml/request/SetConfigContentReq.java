package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetConfigContentReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetConfigContentReq {
	
	/**
	 * Markup in this string is written as escaped text, not as child elements: '<' goes out as
	 * '&lt;'.
	 */
	@Element(name = "xml", required = false)
	private String xml;
	
	
	public void setXml(final String value) {
		this.xml = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getXml() {
		return xml;
	}
}
