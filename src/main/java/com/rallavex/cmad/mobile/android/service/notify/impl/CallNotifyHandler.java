/*
 * A Handler bound to a given Looper that forwards each queued call event to LauncherHelper on that
 * looper's thread, with the application instance as context. The nested constants give names to
 * the codes that callers put in a message's what field.
 */
package com.rallavex.cmad.mobile.android.service.notify.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;

public class CallNotifyHandler extends Handler {

	public CallNotifyHandler(Looper looper) {
		super(looper);
	}

	/**
	 * msg.what is ignored and msg.obj is cast to CMADEvent, so a message whose obj has another
	 * type fails with a ClassCastException on the looper thread.
	 */
	public void handleMessage(Message msg) {
		LauncherHelper.sendEvent(BaseApplication.getInstance(),
				(CMADEvent) msg.obj);
	}

	/**
	 * These codes only label messages; handleMessage above never reads them.
	 */
	public static class Messages {
		public static final int CN_INCOMING_CALL = 0;
		public static final int CN_TERMINAL_STATUS_CHANGE = 1;
		public static final int CN_SET_AUDIO_ONLY = 2;
		public static final int CN_SET_CONTENT_STATUS = 3;
		public static final int CN_SHOW_NO_VIDEO = 4;
		public static final int CN_FE_MUTE_CHANGE = 5;

		public static final int CN_PROV_RESULT = 1000;
		public static final int CN_CONTACTS_RESULT = 1001;
		public static final int CN_REG_STATUS_CHANGE = 1002;
		public static final int CN_NIC_CHANGE = 1004;//IP changed
		public static final int CN_DIRECTORY_SERVICE = 1003;

		public static final int CN_ROOM_CONTROL_RESP = 2000; // for RoomControl
		public static final int CN_ROOM_DISCOVER_RESP = 3000; // for
																// RoomDiscover
	}
}
