/*
 * Maps one video input device to the SetVideoInputReq root element in the request namespace, as
 * SetAudioInputReq does for audio input.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.VideoInputDevice;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetVideoInputReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetVideoInputReq {
	
	/**
	 * Null omits the element on write, and an absent element reads back as null.
	 */
	@Element(name = "VideoInputDevice", required = false)
	private VideoInputDevice videoInputDevice;
	
	
	public void setVideoInputDevice(final VideoInputDevice value) {
		this.videoInputDevice = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link VideoInputDevice }
	 *     
	 */
	public VideoInputDevice getVideoInputDevice() {
		return videoInputDevice;
	}
}
