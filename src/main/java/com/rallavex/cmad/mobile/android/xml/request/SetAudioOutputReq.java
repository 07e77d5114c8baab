/*
 * Maps one audio output device to the SetAudioOutputReq root element in the request namespace; the
 * serializer uses the annotated field, not the getter and setter.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetAudioOutputReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetAudioOutputReq {
	
	/**
	 * Null omits the element on write, and an absent element reads back as null.
	 */
	@Element(name = "AudioOutputDevice", required = false)
	private AudioOutputDevice audioOutputDevice;
	
	
	public void setAudioOutputDevice(final AudioOutputDevice value) {
		this.audioOutputDevice = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link AudioOutputDevice }
	 *     
	 */
	public AudioOutputDevice getAudioOutputDevice() {
		return audioOutputDevice;
	}

	
}
