/*
 * Maps the GetInitCapsResp root element, which carries one optional caps text value read by Simple
 * XML.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetInitCapsResp")
public class GetInitCapsResp {
	
	/**
	 * When the caps element is absent, the field stays null.
	 */
	@Element(required=false)
	private String caps;

	public void setCaps(String caps) {
		this.caps = caps;
	}

	public String getCaps() {
		return caps;
	}
	
}
