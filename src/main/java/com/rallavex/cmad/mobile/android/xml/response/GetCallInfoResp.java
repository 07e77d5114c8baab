/*
 * Binds the GetCallInfoResp root element in the response XML namespace, exposing a single optional
 * nested Call element mapped to its own schema class.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.Call;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetCallInfoResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetCallInfoResp {
	/**
	 * The XML child is named Call; if the response omits it, this stays null and callers must
	 * check before use.
	 */
	@Element(name="Call",required=false)
	private Call call;
	public void setCall(Call value){
		this.call=value;
	}
	public Call getCall(){
		return this.call;
	}
}
