package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Controls the periodic health check between the device and the RealPresence
 * Mobile application.
 * 
 */
@Default
@Root(name = "ActiveMonitorControlReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class ActiveMonitorControlReq {

	/**
	 * Period of time between health check messages.
	 * 
	 */
	@Element(required = false)
	private int intervalTime;

	/**
	 * Sets the property named {@code intervalTime} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setIntervalTime(int value) {
		// No range check is made, so zero and negative intervals are stored as given.
		this.intervalTime = value;
	}

	/**
	 * Gets the property named {@code intervalTime}.
	 * 
	 * @return the property named {@code intervalTime}
	 */
	public int getIntervalTime() {
		// As a primitive int, an absent intervalTime element reads as 0, so 0 cannot be told apart
		// from a missing value.
		return this.intervalTime;
	}

}
