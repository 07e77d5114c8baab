package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Notifies a change of the active status.
 * 
 */
@Default
@Root(name = "EnterActiveStatusReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class EnterActiveStatusReq {

	/**
	 * If the RealPresence Mobile application is currently active.
	 * 
	 */
	@Element(required = false)
	private boolean isActive;

	/**
	 * Sets the property named {@code isActive} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setIsActive(boolean value) {
		// As a primitive, isActive is always written, and it goes out as false when never set.
		this.isActive = value;
	}

	/**
	 * Gets the property named {@code isActive}.
	 * 
	 * @return the property named {@code isActive}
	 */
	public boolean getIsActive() {
		// A missing isActive element reads as false, so inactive and absent look the same.
		return this.isActive;
	}

}
