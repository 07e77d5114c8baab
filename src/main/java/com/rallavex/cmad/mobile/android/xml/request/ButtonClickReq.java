package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.ComponentId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A user clicked a button.
 * 
 */
@Default
@Root(name = "ButtonClickReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class ButtonClickReq {

	/**
	 * Identifier of the clicked component.
	 * 
	 */
	@Element(name = "ComponentId", required = false)
	private ComponentId componentId;

	/**
	 * Sets the property named {@code componentId} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setComponentId(ComponentId value) {
		// The element name ComponentId is fixed by the annotation, so the field can be renamed
		// without changing the XML. Null omits it.
		this.componentId = value;
	}

	/**
	 * Gets the property named {@code componentId}.
	 * 
	 * @return the property named {@code componentId}
	 */
	public ComponentId getComponentId() {
		// Returns null when the click carried no ComponentId element.
		return this.componentId;
	}

}
