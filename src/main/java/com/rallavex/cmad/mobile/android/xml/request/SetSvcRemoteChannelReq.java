/*
 * Combines a terminal id, a layout style and a channel number into a SetSvcRemoteChannelReq root
 * element in the request namespace, serialized from the fields.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.LayoutStyle;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetSvcRemoteChannelReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetSvcRemoteChannelReq {
	
	/**
	 * Written as escaped text; null omits it.
	 */
	@Element(name = "terminalId", required = false)
	private String terminalId;
	
	/**
	 * Null omits the LayoutStyle element.
	 */
	@Element(name = "LayoutStyle", required = false)
	private LayoutStyle layoutStyle;
	
	/**
	 * A primitive, so it is always written, as 0 when never set, and no range is checked; an
	 * absent element reads back as 0.
	 */
	@Element(name = "channelNumber", required = false)
	private int channelNumber;
	
	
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

	
	public void setLayoutStyle(final LayoutStyle value) {
		this.layoutStyle = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link LayoutStyle }
	 *     
	 */
	public LayoutStyle getLayoutStyle() {
		return layoutStyle;
	}

	
	public void setChannelNumber(final int value) {
		this.channelNumber = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link int }
	 *     
	 */
	public int getChannelNumber() {
		return channelNumber;
	}
}
