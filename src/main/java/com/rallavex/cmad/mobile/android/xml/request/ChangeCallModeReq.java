package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.CallMode;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The change call mode request.
 * 
 */
@Default
@Root(name = "ChangeCallModeReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class ChangeCallModeReq {

	/**
	 * Unique call identifier.
	 * 
	 */
	@Element(required = false)
	private String callId;

	/**
	 * Unique identifier configured for the third part devices.
	 * 
	 */
	@Element(required = false)
	private String terminalId;

	/**
	 * Identifier of communication protocol to be used in the call.
	 * 
	 */
	@Element(name = "CallMode", required = false)
	private CallMode callMode;

	/**
	 * Sets the property named {@code callId} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setCallId(String value) {
		// callId and terminalId are named after their fields in the XML. Renaming either one
		// changes the element the peer must use.
		this.callId = value;
	}

	/**
	 * Gets the property named {@code callId}.
	 * 
	 * @return the property named {@code callId}
	 */
	public String getCallId() {
		return this.callId;
	}

	/**
	 * Sets the property named {@code terminalId} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setTerminalId(String value) {
		// Stored unchecked. Both identifiers may be set at once, and nothing here chooses between
		// them.
		this.terminalId = value;
	}

	/**
	 * Gets the property named {@code terminalId}.
	 * 
	 * @return the property named {@code terminalId}
	 */
	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * Sets the property named {@code callMode} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setCallMode(CallMode value) {
		// This is written as element CallMode because of the explicit annotation name, not the
		// field name. Null leaves it out.
		this.callMode = value;
	}

	/**
	 * Gets the property named {@code callMode}.
	 * 
	 * @return the property named {@code callMode}
	 */
	public CallMode getCallMode() {
		// Returns null when no CallMode element was read, which is distinct from every CallMode
		// value.
		return this.callMode;
	}

}
