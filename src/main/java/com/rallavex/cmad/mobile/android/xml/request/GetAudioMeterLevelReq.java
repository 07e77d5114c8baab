package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Asks the media engine for the meter level of an audio input; answered by
 * GetAudioMeterLevelResp.
 */
@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/request")
@Root(name = "GetAudioMeterLevelReq")
public class GetAudioMeterLevelReq {

	@Element(required = false)
	private int value;

	public void setValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

}
