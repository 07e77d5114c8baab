/*
 * Starts and signals call screens through intents. sendEvent broadcasts an event under the event's
 * own action, with the event itself as the "event" extra. startRallavexVideoCall asks the
 * application to create the outgoing call, and opens the out-call activity with call type, rate
 * and dial number only if that request returns true. Each go2Disconnect overload opens the
 * disconnect activity, and the second one also passes along the event that ended the call.
 */
package com.rallavex.cmad.mobile.android.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LauncherHelper {

	public static final String INTENT_ACTION_OUT_CALL = "cmad.intent.action.out_call";
	public static final String INTENT_ACTION_DISCONNECT = "cmad.intent.action.disconnect";

	public static final String KEY_CALL_TYPE = "callType";
	public static final String KEY_CALL_RATE = "callRate";
	public static final String KEY_TERMINAL_ID = "terminalId";

	public static final String DIAL_NUMBER = "dialNumber";
	public static final String KEY_EVENT = "event";
	public static final String KEY_DISCONNECT = "disconnect";

	public static final String KEY_INCOMING = "incoming";

	private static final Logger LOGGER = Logger
			.getLogger(LauncherHelper.class.getSimpleName());

	private LauncherHelper() {
	}

	public static void sendEvent(Context c, CMADEvent e) {
		// With a null context the event is not sent; a warning is logged and nothing is thrown.
		if (c != null) {
			Intent intent = new Intent(e.getAction());
			intent.putExtra(KEY_EVENT, e);
			c.sendBroadcast(intent);
		} else {
			if (LOGGER.isLoggable(Level.WARNING)) {
				LOGGER.warning("context is null. be careful about the lifecycle.");
			}
		}
	}

	public static void startRallavexVideoCall(Context ctx, NewCallInfo info) {
		CallType callType = info.getCallType();
		int rate = info.getCallRate();
		String dialNumber = info.getDialNumber();

		// When createOutCall returns false, no screen is opened and the caller is not told.
		final boolean connectionRequest= BaseApplication.getInstance()
				.createOutCall(info);
		if (connectionRequest) {
			Intent i = new Intent(INTENT_ACTION_OUT_CALL);
			// NEW_TASK is needed because ctx may be a context that is not an Activity, such as a
			// service or the application.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
			Bundle b = new Bundle();
			b.putSerializable(KEY_CALL_TYPE, callType);
			b.putInt(KEY_CALL_RATE, rate);
			b.putString(DIAL_NUMBER, dialNumber);
			i.putExtras(b);
			ctx.startActivity(i);
		}
	}

	public static void go2Disconnect(Context ctx) {
		Intent i = new Intent(INTENT_ACTION_DISCONNECT);
		ctx.startActivity(i);
	}

	public static void go2Disconnect(Context ctx, CMADEvent event) {
		Intent i = new Intent(INTENT_ACTION_DISCONNECT);
		// The event is stored under KEY_DISCONNECT, not KEY_EVENT, so the disconnect screen must
		// read it from that key.
		i.putExtra(KEY_DISCONNECT, event);
		ctx.startActivity(i);
	}
}
