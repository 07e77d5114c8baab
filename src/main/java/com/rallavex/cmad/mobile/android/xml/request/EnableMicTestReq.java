package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Starts or stops the microphone test.
 * 
 */
@Default
@Root(name = "EnableMicTestReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class EnableMicTestReq {

	/**
	 * Controls the microphone test mode. Set to TRUE to enter microphone test
	 * mode. Set to FALSE to exit microphone test mode.
	 * 
	 */
	@Element(required = false)
	private boolean enabled;

	/**
	 * Sets the property named {@code enabled} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setEnabled(boolean value) {
		// As a primitive, enabled is always written, and it goes out as false when never set.
		this.enabled = value;
	}

	/**
	 * Gets the property named {@code enabled}.
	 * 
	 * @return the property named {@code enabled}
	 */
	public boolean getEnabled() {
		// An absent enabled element reads as false, which looks the same as an explicit request to
		// exit test mode.
		return this.enabled;
	}

}
