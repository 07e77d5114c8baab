package com.rallavex.cmad.mobile.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.rallavex.cmad.mobile.android.common.SettingUtil;

import java.util.logging.Logger;

/**
 * This class manages/configures the underlying alarm. The underlying alarm will
 * repeat after a period of time that has been configured through the
 * <code>AlarmManager</code> and broadcast the intent with action name specified
 * by WakeupAlarmReceiver. The upper layer use this manager to start/stop the
 * alarm. If the alarm is started, the device will wake up periodically. If the
 * alarm is stopped, the device will not wake up because of the alarm feature.
 * 
 * @see WakeupAlarmReceiver
 */
public class WakeupAlarmManager {
	public static final Logger logger = Logger.getLogger(WakeupAlarmManager.class.getName());
	public static final long WAKE_UP_INTERVAL = 40 * 1000; // 40 seconds
	
	/**
	 * Save and reuse this instance to register/unregister the underlying receiver.
	 * If the user instantiate the receiver each time before registration, the same receiver
	 * instance cannot be retrieved when the unregistration is attempted. So only the first
	 * registered receiver takes effect.
	 */
	private WakeupAlarmReceiver wakeupReceiver;
	
	/**
	 * Lazy initialization. 
	 */
	private WakeupAlarmReceiver getWakeupReceiver(){
		// Not synchronized itself; the shown callers are the synchronized enableAlarm and
		// disableAlarm.
		if(wakeupReceiver == null){
			wakeupReceiver = new WakeupAlarmReceiver();
		}
		return wakeupReceiver;
	}
	
	// Singleton
	private static final WakeupAlarmManager instance = new WakeupAlarmManager();
	
	private WakeupAlarmManager(){}
	
	public static WakeupAlarmManager getInstance(){
		return instance;
	}
		
	/**
	 * State synchronization is done to prevent the call-site invokes the same
	 * method without knowing the previous invocation.
	 */
	public synchronized void enableAlarm(){
		logger.info("Register alarm manager. Start WakeupAlarmReceiver periodically.");
		Context context = CmadApplication.getInstance();
		AlarmManager alarmMgr = (AlarmManager)(context.getSystemService(Context.ALARM_SERVICE));
		// build & sets the pending intent
		PendingIntent alarmIntent = getPendingIntent(context);
		IntentFilter filter = new IntentFilter(WakeupAlarmReceiver.ACTION_NAME);
		context.registerReceiver(getWakeupReceiver(), filter);
		// The first broadcast fires about 10 ms from now, then every 40 s (40 × 1000 ms).
		// RTC_WAKEUP wakes the device for each one.
		alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+10, WAKE_UP_INTERVAL, alarmIntent);
	}
	
	private PendingIntent getPendingIntent(Context context){
		Intent intent = new Intent(WakeupAlarmReceiver.ACTION_NAME);
		// Built the same way on every call, with the same action and request code 0, so the intent
		// made in disableAlarm matches the one set here and cancel removes it.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		return alarmIntent;
	}
	
	public synchronized void disableAlarm(){
		logger.info("Cancel alarm manager. WakeupAlarmReceiver is disabled.");
		Context context = CmadApplication.getInstance();
		AlarmManager alarmMgr = (AlarmManager)(context.getSystemService(Context.ALARM_SERVICE));
		PendingIntent alarmIntent = getPendingIntent(context);
		alarmMgr.cancel(alarmIntent);
		// unregister receiver to prevent receive stale intent
		context.unregisterReceiver(getWakeupReceiver());
	}
	
	/**
	 * If, from the <code>SettingUtil</code>, the periodical wakeup is true,
	 * enable the alarm.
	 * This method should be invoked when needed only.
	 */
	public void configureAlarmReceiverOnStart(){
		// Called from the startup task; the alarm is only enabled here, never disabled.
		if(SettingUtil.isWakeupPeriodically()){
			enableAlarm();
		}
	}
}
