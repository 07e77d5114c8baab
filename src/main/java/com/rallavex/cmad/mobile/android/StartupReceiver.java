/*
 * Starts all application services through ServiceManager on every broadcast this receiver gets,
 * without checking the intent.
 */
package com.rallavex.cmad.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StartupReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ServiceManager.startAllServices(context);
	}
}
