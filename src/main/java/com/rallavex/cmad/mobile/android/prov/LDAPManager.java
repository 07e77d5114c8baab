/*
 * Keeps the single process-wide LDAP manager. It records the latest LDAP register event and passes
 * it to registered listeners. It also starts and stops the LDAP server through the call
 * controller. A flag guarded by ldapServerLock records whether initialization ran, so uninit calls
 * Uninitialize only after a completed init.
 */
package com.rallavex.cmad.mobile.android.prov;

import android.os.AsyncTask;

import com.rallavex.cmad.call.data.prov.LDAPRegisterEventListener;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.events.LDAPRegisterEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.common.SettingUtil;

import java.util.HashSet;
import java.util.Set;

public class LDAPManager {

	private final static LDAPManager INSTANCE=new LDAPManager();
	private LDAPRegisterEvent latestEvent;
	/**
	 * Guarded by this; being a HashSet, adding the same listener twice keeps one entry.
	 */
	private final Set<LDAPRegisterEventListener> listeners=new HashSet<LDAPRegisterEventListener>();
	private boolean ldapServerInitialized;
	private final Object ldapServerLock=new Object();
	private void fireLDAPRegisterEvent(LDAPRegisterEvent event){
		LDAPRegisterEventListener[] temp;
		synchronized (this) {
			// The snapshot is taken under the lock and callbacks run outside it. Listeners can
			// therefore add or remove themselves during a callback without blocking or disturbing
			// the loop.
			temp = listeners.toArray(new LDAPRegisterEventListener[0]);
		}
		for(LDAPRegisterEventListener l:temp){
			l.onLDAPRegisterEvent(event);
		}
	}
	public synchronized void addLDAPRegisterEventListener(LDAPRegisterEventListener l){
		if(l==null)throw new NullPointerException("l can't be null");
		listeners.add(l);
	}
	public synchronized void removeLDAPRegisterEventListener(LDAPRegisterEventListener l){
		listeners.remove(l);
	}
	
	public static LDAPManager getLDAPManager(){
		return INSTANCE;
	}
	/**
	 * Stores the event before notifying, so getLatestEvent already returns it while listeners run.
	 */
	public void onLDAPRegisterEvent(LDAPRegisterEvent event) {
		latestEvent=event;
		fireLDAPRegisterEvent(event);
	}
	public LDAPRegisterEvent getLatestEvent() {
		return latestEvent;
	}
	public void uninitLDAPServer() {
		synchronized (ldapServerLock) {
			if(ldapServerInitialized){
				BaseApplication.getInstance().getCallControllerWrapper().Uninitialize();
				ldapServerInitialized = false;
			}
		}
	}
	public void initLDAPServer() {
		// The work runs on an AsyncTask background thread, so this returns before LDAPInit has
		// finished.
		new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... params) {
				// When LDAP registration is disabled, nothing is initialized and the flag stays
				// false.
				if(SettingUtil.isEnableLDAPRegistration()){
					LDAPSetting ldapSetting = SettingUtil.getLDAPSetting();
					synchronized (ldapServerLock) {
						BaseApplication.getInstance().getCallControllerWrapper().LDAPInit(ldapSetting);
						ldapServerInitialized=true;
					}
				}
				return null;
			}
		}.execute();
	}
}
