/*
 * Pairs a component id with a component status in a SetStatusReq root element in the request
 * namespace, using the same ComponentId element as SetTextReq and SetValueReq. Simple XML
 * serializes both fields directly.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.ComponentId;
import com.rallavex.cmad.mobile.android.xml.schema.ComponentStatus;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetStatusReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetStatusReq {
	
	/**
	 * Null omits the ComponentId element.
	 */
	@Element(name = "ComponentId", required = false)
	private ComponentId componentId;
	
	/**
	 * Null omits the ComponentStatus element; absent on read, it stays null.
	 */
	@Element(name = "ComponentStatus", required = false)
	private ComponentStatus componentStatus;
	
	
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

	
	public void setComponentStatus(final ComponentStatus value) {
		this.componentStatus = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link ComponentStatus }
	 *     
	 */
	public ComponentStatus getComponentStatus() {
		return componentStatus;
	}
}
