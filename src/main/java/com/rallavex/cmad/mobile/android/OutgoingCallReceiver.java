/*
 * Takes over non-voice outgoing calls from an ordered broadcast and restarts them as video calls,
 * using the default call type and call rate from settings.
 */
package com.rallavex.cmad.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;

public class OutgoingCallReceiver extends BroadcastReceiver {
	
    private static final String CALL_TYPE_KEY = "android.phone.extra.calltype";
    private static final int CALL_VOICE_TYPE = 1;//voice call
    
	private boolean isVoice(Intent intent) {
		// A missing extra reads as 0, so only an explicit CALL_VOICE_TYPE leaves the call alone.
		int extra = intent.getIntExtra(CALL_TYPE_KEY, 0);
        return (CALL_VOICE_TYPE == extra);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs on every broadcast; ServiceManager's flag keeps the services from being started
		// twice.
		ServiceManager.startAllServices(context);
		if (!isVoice(intent)) {
			String number = getResultData();
			// The number is read first, and then the result data is cleared to null for later
			// receivers.
			setResultData(null);

			String callType = SettingUtil.getDefaultCalltype();

			// "SIP" or h323 .
			CallType type;
			// Only the exact string "SIP" selects SIP; any other setting, including null, selects
			// H323.
			if ("SIP".equals(callType)) {
				type = CallType.SIP;
			} else {
				type = CallType.H323;
			}
			int callRate = SettingUtil.getCallingRate();
			NewCallInfo callInfo = new NewCallInfo();
			callInfo.setCallRate(callRate);
			callInfo.setCallType(type);
			callInfo.setDialNumber(number);
			LauncherHelper.startRallavexVideoCall(context, callInfo);
		}


	}

}
