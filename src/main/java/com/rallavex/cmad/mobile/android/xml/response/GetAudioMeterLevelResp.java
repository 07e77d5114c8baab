/*
 * Binds the GetAudioMeterLevelResp root element in the response XML namespace, exposing one
 * optional string child, result.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetAudioMeterLevelResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetAudioMeterLevelResp {
	/**
	 * Held as raw text, not parsed into a number; it stays null when the response omits result.
	 */
	@Element(required=false)
	private String result;
	public void setResult(String value){
		this.result=value;
	}
	public String getResult(){
		return this.result;
	}
}
