/*
 * Delivers media notification events at once on the caller's thread by passing them, with the
 * stored Context, to LauncherHelper; the event code is ignored, so every event takes the same
 * path.
 */
package com.rallavex.cmad.mobile.android.service.notify.impl;

import android.content.Context;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.service.MediaNotification;
import com.rallavex.cmad.mobile.android.service.notify.MediaNotificationImpl;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;

public class MediaNotificationSyncImpl extends MediaNotificationImpl
		implements MediaNotification {

	private Context ctx;

	
	public MediaNotificationSyncImpl(Context ctx){
		this.ctx = ctx;
	}
	
	@Override
	protected void sendEvent(int which, CMADEvent event) {
		LauncherHelper.sendEvent(ctx, event);
	}

}
