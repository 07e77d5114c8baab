package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A device notifies the RealPresence Mobile application when audio output
 * devices change, so that the RealPresence Mobile application can get a list
 * of available devices.
 * 
 */
@Default
@Root(name = "AudioOutputChangedReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class AudioOutputChangedReq {

	/**
	 * Information on a system audio output device.
	 * 
	 */
	@ElementList(entry = "AudioOutputDevice", inline = true, required = false)
	private List<AudioOutputDevice> audioOutputDevice;

	/**
	 * Sets the property named {@code audioOutputDevice} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setAudioOutputDevice(List<AudioOutputDevice> value) {
		// The list is kept by reference, not copied, so later changes to the caller's list show up
		// here. Null is stored as given.
		this.audioOutputDevice = value;
	}

	/**
	 * Gets the property named {@code audioOutputDevice}.
	 * 
	 * @return the property named {@code audioOutputDevice}
	 */
	public List<AudioOutputDevice> getAudioOutputDevice() {
		// Returns the stored list itself or null. Callers that modify it modify this request.
		return this.audioOutputDevice;
	}

}
