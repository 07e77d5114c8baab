/*
 * Binds the GetAudioInputsResp root element in the response XML namespace, collecting its repeated
 * AudioInputDevice children into a list of schema objects.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.AudioInputDevice;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetAudioInputsResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetAudioInputsResp {
	/**
	 * Inline list: each device is a sibling AudioInputDevice element directly under the root with
	 * no wrapper element; as it is optional, a response with no devices leaves the field null
	 * rather than an empty list.
	 */
	@Element(name="AudioInputDevice",required=false)
	@ElementList(entry="AudioInputDevice",inline=true,required=false)
	private List <AudioInputDevice> audioInputDevice;
	public void setAudioInputDevice(List <AudioInputDevice > value){
		this.audioInputDevice=value;
	}
	public List <AudioInputDevice > getAudioInputDevice(){
		return this.audioInputDevice;
	}
}
