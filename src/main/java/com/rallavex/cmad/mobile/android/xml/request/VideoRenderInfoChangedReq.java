/*
 * Carries a VideoRenderInfoChangedReq XML message that Simple XML maps from six fields: four ints,
 * a WindowId and a terminal id string. The accessors only get or replace the fields and do no
 * checking.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.WindowId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "VideoRenderInfoChangedReq")
public class VideoRenderInfoChangedReq {
  
	/**
	 * The accessor is named PSurface, but Simple XML works on fields here, so the element is
	 * written and read as pSurface.
	 */
	public void setPSurface(int value) {
		pSurface = value;
	}
	
	public int getPSurface() {
		return pSurface;
	}
	
	public void setFrameReadyEvent(int value) {
		frameReadyEvent = value;
	}
	
	public int getFrameReadyEvent() {
		return frameReadyEvent;
	}
	
	public void setLockObject(int value) {
		lockObject = value;
	}
	
	public int getLockObject() {
		return lockObject;
	}
	
	public void setWindowId(WindowId value) {
		windowId = value;
	}
	
	public WindowId getWindowId() {
		return windowId;
	}
	
	public void setSsrc(int value) {
		ssrc = value;
	}
	
	public int getSsrc() {
		return ssrc;
	}
	
	public void setTerminalId(String value) {
		terminalId = value;
	}
	
	public String getTerminalId() {
		return terminalId;
	}
	
	
	/**
	 * Each int is a signed 32-bit value that is always written, and it reads as 0 when its element
	 * is missing.
	 */
	@Element(required = false)
	private int pSurface;   
	
	@Element(required = false)
	private int frameReadyEvent;   
	
	@Element(required = false)
	private int lockObject;   
	
	@Element(name = "WindowId", required = false)
	private WindowId windowId;
	
	@Element(required = false)
	private int ssrc;   
	
	@Element(required = false)
	private String terminalId;   
}
