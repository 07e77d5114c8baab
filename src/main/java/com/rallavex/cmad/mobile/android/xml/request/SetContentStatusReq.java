/*
 * Pairs a terminal id with a content status inside a SetContentStatusReq root element in the
 * request namespace; Simple XML serializes the two fields directly and leaves out any that is
 * null.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.ContentStatus;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetContentStatusReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetContentStatusReq {
	
	/**
	 * Written as escaped text when set.
	 */
	@Element(name = "terminalId", required = false)
	private String terminalId;
	
	/**
	 * Null omits the ContentStatus element, and an absent one reads back as null.
	 */
	@Element(name = "ContentStatus", required = false)
	private ContentStatus contentStatus;
	
	
	public void setTerminalId(final String value) {
		this.terminalId = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTerminalId() {
		return terminalId;
	}

	
	public void setContentStatus(final ContentStatus value) {
		this.contentStatus = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link ContentStatus }
	 *     
	 */
	public ContentStatus getContentStatus() {
		return contentStatus;
	}
}
