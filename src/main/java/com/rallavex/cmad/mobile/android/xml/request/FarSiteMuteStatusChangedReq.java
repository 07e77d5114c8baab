/*
 * Binds the FarSiteMuteStatusChangedReq XML message to a bean holding a terminal id and a muted
 * flag; unlike the status variant, the mute state here is a boolean.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="FarSiteMuteStatusChangedReq")
public class FarSiteMuteStatusChangedReq{
	@Element(required=false)
	private String terminalId;
	public void setTerminalId(String terminalId){
		this.terminalId=terminalId;
	}
	
	public String getTerminalId(){
		return terminalId;
	}
	/**
	 * If this element is absent on read, muted stays false.
	 */
	@Element(required=false)
	private boolean muted;
	public void setMuted(boolean muted){
		this.muted=muted;
	}
	
	public boolean getMuted(){
		return muted;
	}
}
