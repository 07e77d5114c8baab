/*
 * Carries a TalkingIndicateReq XML message with two int child elements, isTalking and ssrc, mapped
 * by Simple XML.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "TalkingIndicateReq")
public class TalkingIndicateReq {
  
	public void setIsTalking(int value) {
		isTalking = value;
	}
	
	public int getIsTalking() {
		return isTalking;
	}
	
	public void setSsrc(int value) {
		ssrc = value;
	}
	
	public int getSsrc() {
		return ssrc;
	}
	
	
	/**
	 * isTalking is an int rather than a boolean, and each of the two ints reads as 0 when its
	 * element is missing.
	 */
	@Element(required = false)
	private int isTalking;   
	
	@Element(required = false)
	private int ssrc;   
}
