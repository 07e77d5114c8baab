/*
 * Delivers media notification events asynchronously: each event is queued on the supplied Handler
 * as a Message whose what is the event code and whose obj is the event.
 */
package com.rallavex.cmad.mobile.android.service.notify.impl;

import android.os.Handler;
import android.os.Message;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.service.notify.MediaNotificationImpl;

public class MediaNotificationAsyncImpl extends MediaNotificationImpl {
	private Handler mHandler; 
	
	public MediaNotificationAsyncImpl(Handler handler) {
		mHandler = handler;
	}
	
	@Override
	protected void sendEvent(int which, CMADEvent event) {
		Message msg = mHandler.obtainMessage(which, event);
		mHandler.sendMessage(msg);
	}
}
