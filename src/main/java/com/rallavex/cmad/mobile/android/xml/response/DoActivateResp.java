/*
 * Binds the DoActivateResp root element in the response XML namespace, exposing one optional
 * integer child, valid.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="DoActivateResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class DoActivateResp {
	/**
	 * An int, so an absent valid element reads back as 0, indistinguishable from an explicit 0.
	 */
	@Element(required=false)
	private int valid;
	public void setValid(int value){
		this.valid=value;
	}
	public int getValid(){
		return this.valid;
	}
}
