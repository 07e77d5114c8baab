/*
 * Pairs a component id with an integer value as the SetValueReq root element in the request
 * namespace; SetTextReq carries text for the same ComponentId element instead.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.ComponentId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetValueReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetValueReq {
	
	/**
	 * Written only when set.
	 */
	@Element(name = "ComponentId", required = false)
	private ComponentId componentId;
	
	/**
	 * Unlike the string value in SetCallSettingsReq, this is a primitive int: always written, and
	 * 0 when unset or absent.
	 */
	@Element(name = "value", required = false)
	private int value;
	
	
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

	
	public void setValue(final int value) {
		this.value = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link int }
	 *     
	 */
	public int getValue() {
		return value;
	}
}
