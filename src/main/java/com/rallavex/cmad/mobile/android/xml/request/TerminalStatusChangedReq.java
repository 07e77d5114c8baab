/*
 * Carries a TerminalStatusChangedReq XML message that bundles a Call, a TerminalInfo, a
 * TerminalStatus and a DisconnectCause, each as an optional child element handled by Simple XML.
 * The accessors only get or replace these references and check nothing, so code reading the
 * message must test each one for null before use.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.Call;
import com.rallavex.cmad.mobile.android.xml.schema.DisconnectCause;
import com.rallavex.cmad.mobile.android.xml.schema.TerminalInfo;
import com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "TerminalStatusChangedReq")
public class TerminalStatusChangedReq {
  
	public void setCall(Call value) {
		call = value;
	}
	
	public Call getCall() {
		return call;
	}
	
	public void setTerminalInfo(TerminalInfo value) {
		terminalInfo = value;
	}
	
	public TerminalInfo getTerminalInfo() {
		return terminalInfo;
	}
	
	public void setTerminalStatus(TerminalStatus value) {
		terminalStatus = value;
	}
	
	public TerminalStatus getTerminalStatus() {
		return terminalStatus;
	}
	
	public void setDisconnectCause(DisconnectCause value) {
		disconnectCause = value;
	}
	
	public DisconnectCause getDisconnectCause() {
		return disconnectCause;
	}
	
	
	/**
	 * Any subset of the four elements may appear: each missing one is left null after reading, and
	 * each null field is skipped when the message is written.
	 */
	@Element(name = "Call", required = false)
	private Call call;
	
	@Element(name = "TerminalInfo", required = false)
	private TerminalInfo terminalInfo;
	
	@Element(name = "TerminalStatus", required = false)
	private TerminalStatus terminalStatus;
	
	@Element(name = "DisconnectCause", required = false)
	private DisconnectCause disconnectCause;   
}
