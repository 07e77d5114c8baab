/*
 * Binds a MicMuteChangedReq message whose single element, isMute, holds a mute flag as a boolean.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="MicMuteChangedReq")
public class MicMuteChangedReq{
	/**
	 * If this element is absent on read, the flag stays false.
	 */
	@Element(required=false)
	private boolean isMute;
	public void setIsMute(boolean isMute){
		this.isMute=isMute;
	}
	
	public boolean getIsMute(){
		return isMute;
	}
}
