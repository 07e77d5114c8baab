/*
 * A Handler bound to a given Looper that forwards each queued media event to LauncherHelper on
 * that looper's thread, with the application instance as context. The nested constants name the
 * media codes that callers put in a message's what field.
 */
package com.rallavex.cmad.mobile.android.service.notify.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;

public class MediaNotifyHandler extends Handler {

	public MediaNotifyHandler(Looper looper) {
		super(looper);
	}

	/**
	 * Does not branch on msg.what, so every code is handled the same way; an obj that is not a
	 * CMADEvent throws a ClassCastException.
	 */
	public void handleMessage(Message msg) {
		LauncherHelper.sendEvent(BaseApplication.getInstance(),
				(CMADEvent) msg.obj);
	}

	/**
	 * These are labels only, and handleMessage above never reads them.
	 */
	public static class Messages {
		public static final int MN_AUDIO_INPUT_CHANGE = 0;
		public static final int MN_AUDIO_OUTPUT_CHANGE = 1;
		public static final int MN_VIDEO_INPUT_CHANGE = 2;
		public static final int MN_MP_RESET = 3;
		public static final int MN_RESO_CHANGE = 4;
		public static final int MN_VOLUME_CHANGE = 5;
		public static final int MN_FE_MUTE_CHANGE = 6;
		public static final int MN_SVC_REFRESH_ACTIVE_SPEAKER = 7;
		public static final int MN_SVC_REFRESH_LAYOUT = 8;
		public static final int MN_SVC_REFRESH_CHANNEL_STATUS = 9;

	}
}
