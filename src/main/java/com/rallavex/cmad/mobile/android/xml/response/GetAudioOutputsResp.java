/*
 * Binds the GetAudioOutputsResp root element in the response XML namespace, collecting its
 * repeated AudioOutputDevice children into a list of schema objects.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.AudioOutputDevice;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetAudioOutputsResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetAudioOutputsResp {
	/**
	 * Inline list: each device is a sibling AudioOutputDevice element directly under the root with
	 * no wrapper element; as it is optional, a response with no devices leaves the field null
	 * rather than an empty list.
	 */
	@Element(name="AudioOutputDevice",required=false)
	@ElementList(entry="AudioOutputDevice",inline=true,required=false)
	private List <AudioOutputDevice> audioOutputDevice;
	public void setAudioOutputDevice(List <AudioOutputDevice > value){
		this.audioOutputDevice=value;
	}
	public List <AudioOutputDevice > getAudioOutputDevice(){
		return this.audioOutputDevice;
	}
}
