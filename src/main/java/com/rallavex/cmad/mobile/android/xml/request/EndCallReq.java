package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * End a call.
 * 
 */
@Default
@Root(name = "EndCallReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class EndCallReq {

	/**
	 * String identifier of call to end.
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
		// callId is named after its field in the XML. Null omits it.
		this.callId = value;
	}

	/**
	 * Gets the property named {@code callId}.
	 * 
	 * @return the property named {@code callId}
	 */
	public String getCallId() {
		// Returns null when the request carried no callId element.
		return this.callId;
	}

}
