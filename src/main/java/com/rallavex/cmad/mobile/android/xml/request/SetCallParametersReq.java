/*
 * Wraps a call parameters object as the single optional child of a SetCallParametersReq root
 * element in the request namespace for Simple XML.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.CallParameters;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetCallParametersReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetCallParametersReq {
	
	/**
	 * Written as a CallParameters child element when set; null leaves it out.
	 */
	@Element(name = "CallParameters", required = false)
	private CallParameters callParameters;
	
	
	public void setCallParameters(final CallParameters value) {
		this.callParameters = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link CallParameters }
	 *     
	 */
	public CallParameters getCallParameters() {
		return callParameters;
	}
}
