/*
 * Starts a video call from a broadcast whose extras give the dial number and, optionally, the
 * display name, call type and call rate. The extra keys and the SIP and H323 type values are
 * public constants, so senders can build the intent. onReceive does not check the intent action.
 */
package com.rallavex.cmad.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;

import java.util.logging.Logger;

public class RallavexVideoCallReceiver extends BroadcastReceiver {

	public static final String INTENT_ACTION_RALLAVEX_VIDEO_CALL = "com.rallavex.cmad.mobile.android.intent.VIDEO_CALL";
	public static final String DIAL_NUMBER_NAME = "rallavex.videocall.dialnumber";
	public static final String DIAL_DISPLAY_NAME = "rallavex.videocall.displayname";
	public static final String CALL_TYPE_NAME = "rallavex.videocall.calltype";
	public static final String CALL_TYPE_VALUE_SIP = "rallavex.videocall.calltype.sip";
	public static final String CALL_TYPE_VALUE_H323 = "rallavex.videocall.calltype.h323";
	public static final String CALL_RATE_NAME = "rallavex.videocall.callrate";

	private static final Logger LOGGER = Logger.getLogger(RallavexVideoCallReceiver.class.getName());

	private String parseDisplayName(Context context, Intent intent) {
		String displayName =intent.getStringExtra(DIAL_DISPLAY_NAME);
		LOGGER.info("The display name is " + displayName);
		return displayName;
	}

	private String parseDialNumber(Context context, Intent intent) {
		String dialNumber = intent.getStringExtra(DIAL_NUMBER_NAME);
		LOGGER.info("The dial number is " + dialNumber);
		return dialNumber;
	}

	private CallType parseCallType(Context context, Intent intent) {
		// Only an exact CALL_TYPE_VALUE_SIP match gives SIP. A missing extra, CALL_TYPE_VALUE_H323
		// or any other string gives H323.
		CallType type;
		String callType = intent.getStringExtra(CALL_TYPE_NAME);
		LOGGER.info("The call type is " + callType);
		if (CALL_TYPE_VALUE_SIP.equals(callType)) {
			type = CallType.SIP;
		} else {
			LOGGER.info("Because "+callType+" is not SIP call so we think it is H323 call ");
			type = CallType.H323;
		}
		return type;
	}

	private int parseCallRate(Context context, Intent intent) {
		// A missing extra reads as 0, and 0 means use the default: with no CALL_RATE_NAME extra,
		// the rate comes from SettingUtil.getCallingRate. Any non-zero value, including a negative
		// one, is kept.
		int callRate = intent.getIntExtra(CALL_RATE_NAME, 0);
		LOGGER.info("The call rate is " + callRate);
		if (callRate == 0) {
			callRate = SettingUtil.getCallingRate();
			LOGGER.info("Because the call rate is 0 , so we using " + callRate);
		}
		return callRate;
	}

	/**
	 * Start a video call from the intent extras when a dial number is given.
	 */
	private void startVideoCall(Context context, Intent intent) {
		String displayName = parseDisplayName(context, intent);
		String dialNumber = parseDialNumber(context, intent);
		// A null, empty or whitespace-only number such as "  " stops here, and nothing is started.
		// The call type and rate are parsed only for a valid number.
		boolean invalideParams = ((dialNumber == null) || (dialNumber.trim().length() == 0));
		if (!invalideParams) {
			CallType callType = parseCallType(context, intent);
			int callRate = parseCallRate(context, intent);
			NewCallInfo callInfo = new NewCallInfo();
			callInfo.setDialNumber(dialNumber);
			// The display name is null when the extra is absent, and it is passed through as is.
			callInfo.setDisplayName(displayName);
			callInfo.setCallRate(callRate);
			callInfo.setCallType(callType);
			LauncherHelper.startRallavexVideoCall(context, callInfo);
			LOGGER.info("Starting video call");
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		startVideoCall(context, intent);
	}


}
