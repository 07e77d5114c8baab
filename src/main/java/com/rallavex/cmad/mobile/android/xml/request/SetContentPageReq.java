/*
 * Holds a page number, a zoom factor and a content rectangle as the SetContentPageReq root element
 * in the request namespace; the serializer works on the fields directly.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.ContentRect;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetContentPageReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetContentPageReq {
	
	/**
	 * A primitive, so it is always written even when never set, as 0; a missing element also reads
	 * back as 0.
	 */
	@Element(name = "pageNumber", required = false)
	private int pageNumber;
	
	/**
	 * Written in float text form, for example 1.5f as 1.5; unset or missing means 0.0.
	 */
	@Element(name = "zoom", required = false)
	private float zoom;
	
	/**
	 * The only one of the three children that can be left out: null omits it.
	 */
	@Element(name = "ContentRect", required = false)
	private ContentRect contentRect;
	
	
	public void setPageNumber(final int value) {
		this.pageNumber = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link int }
	 *     
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	
	public void setZoom(final float value) {
		this.zoom = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link float }
	 *     
	 */
	public float getZoom() {
		return zoom;
	}

	
	public void setContentRect(final ContentRect value) {
		this.contentRect = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link ContentRect }
	 *     
	 */
	public ContentRect getContentRect() {
		return contentRect;
	}
}
