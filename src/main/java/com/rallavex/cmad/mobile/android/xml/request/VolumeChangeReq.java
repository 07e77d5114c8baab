/*
 * Carries a VolumeChangeReq XML message with one int volume element, mapped by Simple XML.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "VolumeChangeReq")
public class VolumeChangeReq {
  
	public void setVolume(int value) {
		volume = value;
	}
	
	public int getVolume() {
		return volume;
	}
	
	
	/**
	 * No range is checked, and a missing element reads as 0.
	 */
	@Element(required = false)
	private int volume;   
}
