/*
 * Maps the GetPlayPositionResp root element, which carries one optional integer percent value.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetPlayPositionResp")
public class GetPlayPositionResp {
	
	/**
	 * As a primitive int, a missing percent element leaves 0, so an absent element reads the same
	 * as zero.
	 */
	@Element(required=false)
	private int percent;

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getPercent() {
		return percent;
	}
	
}
