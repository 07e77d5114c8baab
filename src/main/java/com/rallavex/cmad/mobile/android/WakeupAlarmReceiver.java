package com.rallavex.cmad.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;

import java.util.logging.Logger;

/**
 * Receives the periodic wakeup alarm and holds a partial WakeLock for a short
 * while so that the device stays awake.
 */
public class WakeupAlarmReceiver extends BroadcastReceiver{
	
	public static final Logger logger = Logger.getLogger(WakeupAlarmReceiver.class.getName());
	public static final String ACTION_NAME = "com.rallavex.cmad.mobile.android.intent.ALARM";
	
	/**
	 * Acquires the wakelock and schedules its release 10 seconds later.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		logger.info("WakeupAlarmReceiver receives the alarm event.");
		
		PowerManager pwrMgr = (PowerManager)(context.getSystemService(Context.POWER_SERVICE));
		// Every broadcast creates its own lock, and the runnable below releases only that lock.
		final PowerManager.WakeLock wl = pwrMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WakeupAlarmReceiver.class.getName());
		wl.acquire();
		logger.info("WakeupAlarmReceiver acquires the WakeLock.");
		
		// setup and release the wakelock after the necessary processing is done.
		Handler releaseWakeLockHandler = new Handler();
		Runnable releaseWakeLock = new Runnable() {
			@Override
			public void run() {
				wl.release();
				logger.info("WakeupAlarmReceiver releases the WakeLock.");
			}
		};
		// release it after 10 seconds
		releaseWakeLockHandler.postAtTime(releaseWakeLock, SystemClock.uptimeMillis() + 10000L);
	}
}
