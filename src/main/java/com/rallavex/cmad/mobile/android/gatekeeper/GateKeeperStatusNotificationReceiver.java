/*
 * Broadcast receiver for the gatekeeper notification action. On receipt it looks up the system
 * NotificationManager and logs a FINE message.
 */
package com.rallavex.cmad.mobile.android.gatekeeper;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.logging.Logger;

public class GateKeeperStatusNotificationReceiver extends BroadcastReceiver {
	/**
	 * Action string that identifies broadcasts meant for this receiver.
	 */
	public static final String RECEIVED_ACTION_NAME = "com.rallavex.cmad.mobile.android.gk.notification";

	private static final Logger LOGGER = Logger.getLogger(GateKeeperStatusNotificationReceiver.class.getName());;
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		LOGGER.fine("Get the pendingintent from notification");
		
	}
}
