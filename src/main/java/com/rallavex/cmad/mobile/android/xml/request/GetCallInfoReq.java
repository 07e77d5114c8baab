/*
 * Carries one optional callId string in a GetCallInfoReq message; if the element is absent on
 * read, getCallId returns null.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="GetCallInfoReq")
public class GetCallInfoReq{
	@Element(required=false)
	private String callId;
	public void setCallId(String callId){
		this.callId=callId;
	}
	
	public String getCallId(){
		return callId;
	}
}
