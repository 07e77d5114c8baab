/*
 * CMADEvent subtype that carries only a name, passed straight to the base constructor.
 */
package com.rallavex.cmad.mobile.android.call.UI2MPEvents;

import com.rallavex.cmad.call.events.CMADEvent;

public class UI2MPEvent extends CMADEvent{

	private static final long serialVersionUID = 8216439288667791754L;

	public UI2MPEvent(String name) {
		super(name);
	}

}
