/*
 * No-op implementation of every CmadEventListener callback, so a subclass can override only the
 * events it cares about and ignore the rest.
 */
package com.rallavex.cmad.mobile.android.callstate;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.CallControlEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;

public class EmptyCmadEventListener implements CmadEventListener {
	@Override
	public void onCreateCallErroResponse(CallControlEvent event) {
	}

	@Override
	public void onDialTerminalErrorResponse(CallControlEvent event) {
	}

	@Override
	public void onDialTerminalResponse(CallControlEvent event) {
	}

	@Override
	public void onConnected(TerminalStatusChangedEvent event) {
	}

	@Override
	public void onDisconnected(TerminalStatusChangedEvent event) {
	}

	/**
	 * Events that the specific callbacks do not cover are ignored here as well.
	 */
	@Override
	public void onOtherCmadEvent(CMADEvent event) {
	}
}
