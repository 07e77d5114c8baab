/*
 * Carries a TrialNotificationReq XML message holding one int days element, mapped by Simple XML.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "TrialNotificationReq")
public class TrialNotificationReq {
  
	public void setDays(int value) {
		days = value;
	}
	
	public int getDays() {
		return days;
	}
	
	
	/**
	 * A missing element reads as 0, which looks the same as an explicit 0.
	 */
	@Element(required = false)
	private int days;   
}
