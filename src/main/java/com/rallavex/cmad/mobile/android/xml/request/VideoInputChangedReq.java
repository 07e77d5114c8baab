/*
 * Carries a VideoInputChangedReq XML message that lists VideoInputDevice entries, mapped by Simple
 * XML from one list field.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.VideoInputDevice;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "VideoInputChangedReq")
public class VideoInputChangedReq {
  
	/**
	 * Stores the caller's own list reference, so later changes to that list show up in this
	 * message.
	 */
	public void setVideoInputDevice(List<VideoInputDevice> value) {
		videoInputDevice = value;
	}
	
	public List<VideoInputDevice> getVideoInputDevice() {
		return videoInputDevice;
	}
	
	
	/**
	 * With inline set to true, each entry sits directly under the root as a VideoInputDevice
	 * element, with no wrapping list element around them.
	 */
	@Element(name = "VideoInputDevice", required = false)
	@ElementList(entry = "VideoInputDevice", inline = true, required = false)
	private List<VideoInputDevice> videoInputDevice;   
}
