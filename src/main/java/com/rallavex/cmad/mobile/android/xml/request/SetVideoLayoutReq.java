/*
 * Wraps one layout unit as the single child of a SetVideoLayoutReq root element in the request
 * namespace for Simple XML.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.LayoutUnit;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetVideoLayoutReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetVideoLayoutReq {
	
	/**
	 * Null leaves the LayoutUnit element out; missing on read, it stays null.
	 */
	@Element(name = "LayoutUnit", required = false)
	private LayoutUnit layoutUnit;
	
	
	public void setLayoutUnit(final LayoutUnit value) {
		this.layoutUnit = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link LayoutUnit }
	 *     
	 */
	public LayoutUnit getLayoutUnit() {
		return layoutUnit;
	}
}
