/*
 * Maps a SendFECCKeyReq element to a bean carrying a terminal id plus a FECCKey and a FECCAction.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.FECCAction;
import com.rallavex.cmad.mobile.android.xml.schema.FECCKey;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SendFECCKeyReq")
public class SendFECCKeyReq {

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * Written as FECCKey. The action below is a separate FECCAction element, and no code here
	 * requires both to be set together.
	 */
	@Element(name = "FECCKey", required = false)
	private FECCKey feccKey;

	public void setFeccKey(FECCKey value) {
		this.feccKey = value;
	}

	public FECCKey getFeccKey() {
		return this.feccKey;
	}

	@Element(name = "FECCAction", required = false)
	private FECCAction feccAction;

	public void setFeccAction(FECCAction value) {
		this.feccAction = value;
	}

	public FECCAction getFeccAction() {
		return this.feccAction;
	}

}
