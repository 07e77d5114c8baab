/*
 * Maps the LogoutResp root element, which carries one optional boolean result value.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="LogoutResp")
public class LogoutResp {
	
	/**
	 * As a primitive boolean, a missing result element leaves false, which reads the same as an
	 * explicit false.
	 */
	@Element(required=false)
	private boolean result;

	public void setResult(boolean result) {
		this.result = result;
	}

	public boolean getResult() {
		return result;
	}
	
}
