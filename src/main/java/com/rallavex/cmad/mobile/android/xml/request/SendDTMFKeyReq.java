/*
 * Maps a SendDTMFKeyReq element to a bean pairing a DTMFKey value with a terminal id string.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.DTMFKey;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SendDTMFKeyReq")
public class SendDTMFKeyReq {

	/**
	 * Uses the element name DTMFKey while the field is dtmfKey; a null key is left out of the
	 * output.
	 */
	@Element(name = "DTMFKey", required = false)
	private DTMFKey dtmfKey;

	public void setDtmfKey(DTMFKey value) {
		this.dtmfKey = value;
	}

	public DTMFKey getDtmfKey() {
		return this.dtmfKey;
	}

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

}
