/*
 * Simple XML maps an optional ret element of the SetContentPageResp root onto one int field, which
 * callers read through getRet.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Answer to SetContentPageReq. Primitive int: a missing ret element leaves 0.
 */
@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="SetContentPageResp")
public class SetContentPageResp {
	
	/**
	 * The annotation sits on the field, so parsing fills it directly without calling setRet.
	 */
	@Element(required=false)
	private int ret;

	public void setRet(int ret) {
		this.ret = ret;
	}

	public int getRet() {
		return ret;
	}
	
}
