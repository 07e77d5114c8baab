/*
 * Delivers call notification events on the calling thread through LauncherHelper and ignores the
 * event code; after a "Connected" event it also releases the wait of the application's current
 * session.
 */
package com.rallavex.cmad.mobile.android.service.notify.impl;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.service.CallNotification;
import com.rallavex.cmad.mobile.android.service.notify.CallNotificationImpl;
import com.rallavex.cmad.mobile.android.util.LauncherHelper;

public class CallNotificationSyncImpl extends  CallNotificationImpl implements
		CallNotification {

	private BaseApplication mCtx;
	
	public CallNotificationSyncImpl(BaseApplication ctx){
		mCtx=ctx;
	}
	
	@Override
	protected void sendEvent(int which, CMADEvent event) {
		LauncherHelper.sendEvent(mCtx, event);

		// once connected, let the current session stop waiting
		if ("Connected".equals(event.getMessage())) {
			// This runs only after the event has been sent; when the application has no current
			// session, the event is still delivered but no wait is released.
			Session session = mCtx.getCurrentSession();
			if (session != null) {
				session.readyWait();
			}
		}
	}

}
