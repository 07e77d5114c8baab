/*
 * Callback contract for call-control and terminal-status events: dial responses and errors,
 * create-call errors, connect and disconnect, plus a catch-all for any other CMADEvent.
 */
package com.rallavex.cmad.mobile.android.callstate;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.CallControlEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;

import java.util.EventListener;

public interface CmadEventListener extends EventListener {
	void onDialTerminalResponse(CallControlEvent event);

	void onCreateCallErroResponse(CallControlEvent event);

	void onDialTerminalErrorResponse(CallControlEvent event);

	void onConnected(TerminalStatusChangedEvent event);

	void onDisconnected(TerminalStatusChangedEvent event);

	// for other events
	void onOtherCmadEvent(CMADEvent event);

}
