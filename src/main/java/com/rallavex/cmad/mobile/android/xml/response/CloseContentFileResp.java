/*
 * Binds the CloseContentFileResp root element in the response XML namespace, exposing one optional
 * integer child, ret.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="CloseContentFileResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class CloseContentFileResp {
	/**
	 * Because the element is optional and the field is a primitive, an absent ret leaves 0, the
	 * same as an explicit zero.
	 */
	@Element(required=false)
	private int ret;
	public void setRet(int value){
		this.ret=value;
	}
	public int getRet(){
		return this.ret;
	}
}
