/*
 * Carries a SystemMuteStatusChangedReq XML message that pairs a SystemMuteDevice element with a
 * muted flag, both mapped by Simple XML from the two fields.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.SystemMuteDevice;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SystemMuteStatusChangedReq")
public class SystemMuteStatusChangedReq {
  
	public void setSystemMuteDevice(SystemMuteDevice value) {
		systemMuteDevice = value;
	}
	
	public SystemMuteDevice getSystemMuteDevice() {
		return systemMuteDevice;
	}
	
	public void setMuted(boolean value) {
		muted = value;
	}
	
	public boolean getMuted() {
		return muted;
	}
	
	
	@Element(name = "SystemMuteDevice", required = false)
	private SystemMuteDevice systemMuteDevice;
	
	/**
	 * As a primitive, muted is never null, so it is always written, and a message read without it
	 * leaves false.
	 */
	@Element(required = false)
	private boolean muted;   
}
