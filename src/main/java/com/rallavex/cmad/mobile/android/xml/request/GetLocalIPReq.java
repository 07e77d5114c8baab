/*
 * Binds a GetLocalIPReq message with one optional serverAddr string, which is stored and returned
 * as given with no address parsing or validation.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="GetLocalIPReq")
public class GetLocalIPReq{
	@Element(required=false)
	private String serverAddr;
	public void setServerAddr(String serverAddr){
		this.serverAddr=serverAddr;
	}
	
	public String getServerAddr(){
		return serverAddr;
	}
}
