/*
 * Binds the GetCurrentMicVolumeResp root element in the response XML namespace, exposing one
 * optional integer child, volume.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetCurrentMicVolumeResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetCurrentMicVolumeResp {
	/**
	 * An int, so a missing volume element reads back as 0, indistinguishable from a real zero.
	 */
	@Element(required=false)
	private int volume;
	public void setVolume(int value){
		this.volume=value;
	}
	public int getVolume(){
		return this.volume;
	}
}
