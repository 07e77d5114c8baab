/*
 * Binds the FarSiteMuteChangedReq XML message to a bean holding a terminal id and an integer
 * status; Simple XML fills both optional elements straight through the fields.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="FarSiteMuteChangedReq")
public class FarSiteMuteChangedReq{
	@Element(required=false)
	private String terminalId;
	public void setTerminalId(String terminalId){
		this.terminalId=terminalId;
	}
	
	public String getTerminalId(){
		return terminalId;
	}
	/**
	 * A missing status element on read leaves this int at 0.
	 */
	@Element(required=false)
	private int status;
	public void setStatus(int status){
		this.status=status;
	}
	
	public int getStatus(){
		return status;
	}
}
