/*
 * Binds an IncomingCallReq message that nests a Call element and a TerminalInfo element, each
 * mapped by its own schema class; either one may be absent.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.Call;
import com.rallavex.cmad.mobile.android.xml.schema.TerminalInfo;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="IncomingCallReq")
public class IncomingCallReq{
	/**
	 * The name attribute makes the element Call rather than the field name call; TerminalInfo
	 * below is renamed the same way.
	 */
	@Element(required=false, name="Call")
	private Call call;
	public void setCall(Call call){
		this.call=call;
	}
	
	public Call getCall(){
		return call;
	}
	@Element(required=false, name="TerminalInfo")
	private TerminalInfo terminalInfo;
	public void setTerminalInfo(TerminalInfo terminalInfo){
		this.terminalInfo=terminalInfo;
	}
	
	public TerminalInfo getTerminalInfo(){
		return terminalInfo;
	}
}
