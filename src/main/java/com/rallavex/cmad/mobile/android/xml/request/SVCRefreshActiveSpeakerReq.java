/*
 * Maps an SVCRefreshActiveSpeakerReq element to a bean with an int ssrc and a boolean isActive.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SVCRefreshActiveSpeakerReq")
public class SVCRefreshActiveSpeakerReq {

	@Element(required = false)
	private int ssrc;

	public void setSsrc(int value) {
		this.ssrc = value;
	}

	public int getSsrc() {
		return this.ssrc;
	}

	/**
	 * Primitive fields are always written and default to 0 or false when absent, so absence and
	 * those values look alike.
	 */
	@Element(required = false)
	private boolean isActive;

	public void setIsActive(boolean value) {
		this.isActive = value;
	}

	public boolean getIsActive() {
		return this.isActive;
	}

}
