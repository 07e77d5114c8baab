package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.CallMode;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A user answers an incoming call request.
 * 
 */
@Default
@Root(name = "AnswerTerminalReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class AnswerTerminalReq {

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
	 * Identifier of communication protocol used by App.
	 * 
	 */
	@Element(name = "CallMode", required = false)
	private CallMode callMode;

	/**
	 * Authentication token.
	 * 
	 */
	@Element(required = false)
	private String authToken;

	/**
	 * SDES encryption request attributes: cryptotag=1,cryptosuite type SDES key
	 * length.
	 * 
	 */
	@Element(required = false)
	private String cryptoSuiteType;

	/**
	 * SRTP media line answer indicator.
	 * 
	 */
	@Element(required = false)
	private String srtpKey;

	/**
	 * Sets the property named {@code callId} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setCallId(String value) {
		// callId has no explicit element name, so the XML element is named after the field.
		// Renaming the field changes what the peer must send. Null leaves it out.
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
		// terminalId is stored unchecked. Nothing here requires it to match callId.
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
		// This is written as element CallMode, taken from the annotation rather than the field
		// name, unlike the lowercase elements around it.
		this.callMode = value;
	}

	/**
	 * Gets the property named {@code callMode}.
	 * 
	 * @return the property named {@code callMode}
	 */
	public CallMode getCallMode() {
		// Returns null when no CallMode element was read.
		return this.callMode;
	}

	/**
	 * Sets the property named {@code authToken} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setAuthToken(String value) {
		// authToken is written out exactly as given. Nothing in this class encodes or checks it.
		this.authToken = value;
	}

	/**
	 * Gets the property named {@code authToken}.
	 * 
	 * @return the property named {@code authToken}
	 */
	public String getAuthToken() {
		return this.authToken;
	}

	/**
	 * Sets the property named {@code cryptoSuiteType} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setCryptoSuiteType(String value) {
		// cryptoSuiteType and srtpKey are independent optional strings. Nothing here checks that
		// they agree or are set together.
		this.cryptoSuiteType = value;
	}

	/**
	 * Gets the property named {@code cryptoSuiteType}.
	 * 
	 * @return the property named {@code cryptoSuiteType}
	 */
	public String getCryptoSuiteType() {
		return this.cryptoSuiteType;
	}

	/**
	 * Sets the property named {@code srtpKey} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setSrtpKey(String value) {
		// srtpKey is named after its field in the XML. Null leaves the element out.
		this.srtpKey = value;
	}

	/**
	 * Gets the property named {@code srtpKey}.
	 * 
	 * @return the property named {@code srtpKey}
	 */
	public String getSrtpKey() {
		return this.srtpKey;
	}

}
