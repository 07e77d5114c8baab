package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.AudioInputDevice;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * A device notifies the RealPresence Mobile application when audio input
 * devices change, so that the RealPresence Mobile application can get a list
 * of available devices.
 * 
 */
@Default
@Root(name = "AudioInputChangedReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class AudioInputChangedReq {

	/**
	 * Information on a system audio input device.
	 * 
	 */
	@ElementList(entry = "AudioInputDevice", inline = true, required = false)
	private List<AudioInputDevice> audioInputDevice;

	/**
	 * Sets the property named {@code audioInputDevice} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setAudioInputDevice(List<AudioInputDevice> value) {
		// The list is kept by reference, not copied, so later changes to the caller's list show up
		// here. Null is stored as given.
		this.audioInputDevice = value;
	}

	/**
	 * Gets the property named {@code audioInputDevice}.
	 * 
	 * @return the property named {@code audioInputDevice}
	 */
	public List<AudioInputDevice> getAudioInputDevice() {
		// Returns the stored list itself or null. Callers that modify it modify this request.
		return this.audioInputDevice;
	}

}
