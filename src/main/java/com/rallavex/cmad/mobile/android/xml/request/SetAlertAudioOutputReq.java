/*
 * Maps a SetAlertAudioOutputReq element to a bean holding one AudioOutputDevice from the schema
 * package.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SetAlertAudioOutputReq")
public class SetAlertAudioOutputReq {

	/**
	 * Serialized under the AudioOutputDevice element name; it is null when missing on read and
	 * left out of the output while null.
	 */
	@Element(name = "AudioOutputDevice", required = false)
	private AudioOutputDevice audioOutputDevice;

	public void setAudioOutputDevice(AudioOutputDevice value) {
		this.audioOutputDevice = value;
	}

	public AudioOutputDevice getAudioOutputDevice() {
		return this.audioOutputDevice;
	}

}
