/*
 * Maps one audio input device to a SetAudioInputReq root element in the request namespace; Simple
 * XML serializes the annotated field directly, so the accessors serve only application code.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.AudioInputDevice;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetAudioInputReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetAudioInputReq {
	
	/**
	 * Null omits the element on write, and an absent element reads back as null.
	 */
	@Element(name = "AudioInputDevice", required = false)
	private AudioInputDevice audioInputDevice;
	
	
	public void setAudioInputDevice(final AudioInputDevice value) {
		this.audioInputDevice = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link AudioInputDevice }
	 *     
	 */
	public AudioInputDevice getAudioInputDevice() {
		return audioInputDevice;
	}
}
