/*
 * Binds the GetFileDurationResp root element in the response XML namespace, exposing one optional
 * integer child, second.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetFileDurationResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetFileDurationResp {
	/**
	 * An int, so an absent second element reads back as 0, the same as a zero duration.
	 */
	@Element(required=false)
	private int second;
	public void setSecond(int value){
		this.second=value;
	}
	public int getSecond(){
		return this.second;
	}
}
