/*
 * Maps an OpenCallWindowReq element to a bean with one optional CallWindowMode value.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.CallWindowMode;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "OpenCallWindowReq")
public class OpenCallWindowReq {

	/**
	 * Written under the element name CallWindowMode rather than the field name, and stays null if
	 * that element is missing.
	 */
	@Element(name = "CallWindowMode", required = false)
	private CallWindowMode callWindowMode;

	public void setCallWindowMode(CallWindowMode value) {
		this.callWindowMode = value;
	}

	public CallWindowMode getCallWindowMode() {
		return this.callWindowMode;
	}

}
