/*
 * Binds a GetTerminalInfoReq message holding one optional terminalId string, which stays null when
 * the element is missing from incoming XML.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="GetTerminalInfoReq")
public class GetTerminalInfoReq{
	@Element(required=false)
	private String terminalId;
	public void setTerminalId(String terminalId){
		this.terminalId=terminalId;
	}
	
	public String getTerminalId(){
		return terminalId;
	}
}
