/*
 * Binds the CreateCallResp root element in the response XML namespace, exposing one optional
 * string child, callId.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="CreateCallResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class CreateCallResp {
	/**
	 * Optional, so a response without callId leaves this null; callers must check before use.
	 */
	@Element(required=false)
	private String callId;
	public void setCallId(String value){
		this.callId=value;
	}
	public String getCallId(){
		return this.callId;
	}
}
