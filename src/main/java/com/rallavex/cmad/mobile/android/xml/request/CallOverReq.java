package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A call is over.
 * 
 */
@Default
@Root(name = "CallOverReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class CallOverReq {

	/**
	 * String identifier of the ended call.
	 * 
	 */
	@Element(required = false)
	private String callId;

	/**
	 * Sets the property named {@code callId} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setCallId(String value) {
		// callId takes its XML element name from the field, so the field name must match what the
		// peer sends.
		this.callId = value;
	}

	/**
	 * Gets the property named {@code callId}.
	 * 
	 * @return the property named {@code callId}
	 */
	public String getCallId() {
		// Returns null when no callId element was read.
		return this.callId;
	}

}
