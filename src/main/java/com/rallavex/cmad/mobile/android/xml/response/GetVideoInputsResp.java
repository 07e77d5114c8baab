/*
 * Maps the GetVideoInputsResp root element, whose VideoInputDevice children become a list of
 * schema VideoInputDevice objects.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.VideoInputDevice;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetVideoInputsResp")
public class GetVideoInputsResp {
	
	/**
	 * Inline entries appear as repeated VideoInputDevice elements directly under the root, with no
	 * wrapping element; when the response lists no devices, the field remains null rather than an
	 * empty list, so callers must check before iterating.
	 */
	@Element(name="VideoInputDevice", required=false)
	@ElementList(entry="VideoInputDevice", inline=true, required=false)
	private List<VideoInputDevice> videoInputDevice;

	public void setVideoInputDevice(List<VideoInputDevice> videoInputDevice) {
		this.videoInputDevice = videoInputDevice;
	}

	public List<VideoInputDevice> getVideoInputDevice() {
		return videoInputDevice;
	}
	
}
