package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.ComponentId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetTextReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetTextReq {
	
	/**
	 * A null id omits ComponentId. Nothing here requires a component to be set alongside text.
	 */
	@Element(name = "ComponentId", required = false)
	private ComponentId componentId;
	
	/**
	 * Sent as plain text, so markup is escaped on write: '&' goes out as '&amp;'. Null omits it.
	 */
	@Element(name = "text", required = false)
	private String text;
	
	
	public void setComponentId(final ComponentId value) {
		this.componentId = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link ComponentId }
	 *     
	 */
	public ComponentId getComponentId() {
		return componentId;
	}

	
	public void setText(final String value) {
		this.text = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getText() {
		return text;
	}
}
