/*
 * Event that declares the UI_Call_Over type string and carries the id of the call it refers to.
 */
package com.rallavex.cmad.mobile.android.call.UI2ControlEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UICallOver extends CMADEvent {

    public static final String UI_Call_Over = "UI_Call_Over";
    private static final long serialVersionUID = 4054961365591867842L;
    private String callId;
	
	public String getCallId() {
		return callId;
	}
	
	/**
	 * The type is passed through unchecked, so callers supply UI_Call_Over themselves; callId is
	 * not validated.
	 */
	public UICallOver(String type, String callId) {
		super(type);
		this.callId = callId;
	}

}
