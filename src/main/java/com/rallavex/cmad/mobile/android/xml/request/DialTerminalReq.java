package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.AddressType;
import com.rallavex.cmad.mobile.android.xml.schema.CallMode;
import com.rallavex.cmad.mobile.android.xml.schema.CallType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The outgoing call is initiated.
 * 
 */
@Default
@Root(name = "DialTerminalReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class DialTerminalReq {

	/**
	 * The unique call identifier.
	 * 
	 */
	@Element(required = false)
	private String callId;

	/**
	 * The number used for the dialing terminal.
	 * 
	 */
	@Element(required = false)
	private String address;

	/**
	 * The type of an address specified.
	 * 
	 */
	@Element(name = "AddressType", required = false)
	private AddressType addressType;

	/**
	 * The call rate.
	 * 
	 */
	@Element(required = false)
	private int rate;

	/**
	 * The value of this type is specified as the CallType.
	 * 
	 */
	@Element(name = "CallType", required = false)
	private CallType callType;

	/**
	 * The value of this type is specified as the CallMode.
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
		// callId and address are named after their fields in the XML. They may be absent, which
		// leaves them null.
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
	 * Sets the property named {@code address} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setAddress(String value) {
		// address is stored as given. Nothing here checks it against addressType.
		this.address = value;
	}

	/**
	 * Gets the property named {@code address}.
	 * 
	 * @return the property named {@code address}
	 */
	public String getAddress() {
		return this.address;
	}

	/**
	 * Sets the property named {@code addressType} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setAddressType(AddressType value) {
		// This is written as element AddressType. Null leaves it out, and a read without it gives
		// null.
		this.addressType = value;
	}

	/**
	 * Gets the property named {@code addressType}.
	 * 
	 * @return the property named {@code addressType}
	 */
	public AddressType getAddressType() {
		return this.addressType;
	}

	/**
	 * Sets the property named {@code rate} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setRate(int value) {
		// rate is a primitive int, so it is always written, as 0 when never set, and an absent
		// element reads back as 0. No range check is made.
		this.rate = value;
	}

	/**
	 * Gets the property named {@code rate}.
	 * 
	 * @return the property named {@code rate}
	 */
	public int getRate() {
		return this.rate;
	}

	/**
	 * Sets the property named {@code callType} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setCallType(CallType value) {
		// The CallType and CallMode element names come from the annotations, not from the field
		// names.
		this.callType = value;
	}

	/**
	 * Gets the property named {@code callType}.
	 * 
	 * @return the property named {@code callType}
	 */
	public CallType getCallType() {
		return this.callType;
	}

	/**
	 * Sets the property named {@code callMode} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setCallMode(CallMode value) {
		// Null leaves the CallMode element out of the written XML.
		this.callMode = value;
	}

	/**
	 * Gets the property named {@code callMode}.
	 * 
	 * @return the property named {@code callMode}
	 */
	public CallMode getCallMode() {
		return this.callMode;
	}

}
