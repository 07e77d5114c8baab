/*
 * Carries one volume number as the SetVolumeReq root element in the request namespace, with the
 * same layout as SetMicphoneVolumeReq.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetVolumeReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetVolumeReq {
	
	/**
	 * Any int is written as decimal text with no range check; absent on read gives 0.
	 */
	@Element(name = "volume", required = false)
	private int volume;
	
	
	public void setVolume(final int value) {
		this.volume = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link int }
	 *     
	 */
	public int getVolume() {
		return volume;
	}

	
}
