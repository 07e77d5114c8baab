/*
 * Receives broadcasts that carry a serialized CMADEvent under the extra "event". It hands each
 * event to the current call session if one exists, then routes it by its message string to
 * provisioning, LDAP, gatekeeper registration status, network state or stack reconfiguration. The
 * message string decides the cast, so a sender must pair each message with the matching event
 * subclass.
 */
package com.rallavex.cmad.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallavex.cmad.call.data.RegistryState;
import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.LDAPRegisterEvent;
import com.rallavex.cmad.call.events.NicChangedEvent;
import com.rallavex.cmad.call.events.ProvisionInfoChangeEvent;
import com.rallavex.cmad.call.events.RegStateChangedEvent;
import com.rallavex.cmad.config.data.NetworkState;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.gatekeeper.GateKeeperStatus;
import com.rallavex.cmad.mobile.android.gatekeeper.MessageCenter;
import com.rallavex.cmad.mobile.android.prov.LDAPManager;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;

import java.util.logging.Logger;

public class CmadEventReceiver extends BroadcastReceiver {

	private static final Logger LOGGER = Logger.getLogger(CmadEventReceiver.class.getName());

	@Override
	public void onReceive(Context context, Intent intent) {
		CMADEvent e = (CMADEvent) intent.getSerializableExtra("event");

        Session session = BaseApplication.getInstance().getCurrentSession();

        if (session != null) {
            // The session sees every event before the type-specific dispatch below. With no
            // current session, the dispatch still runs.
            session.fireCmadEvent(e);
        }
		if ("ProvisionStatusChanged".equals(e.getMessage())) {
			ProvisionManager.getProvManager().processProvisionStatus(e);
		} else if ("LDAPRegisterEvent".equals(e.getMessage())) {
			LDAPManager.getLDAPManager().onLDAPRegisterEvent((LDAPRegisterEvent) e);
		} else if ("RegStateChangedEvent".equals(e.getMessage())) {
			RegStateChangedEvent event = (RegStateChangedEvent) e;
			// The raw registration state goes through RegistryState.valueOfRegState and is stored
			// per call type together with the fail reason.
			GateKeeperStatus.getInstance().setStatus(event.getCallType(),
							RegistryState.valueOfRegState(event.getRegState()), event.getFailReason());
		} else if ("NicChangedEvent".equals(e.getMessage())) {
			String strNewIpAddr = ((NicChangedEvent) e).getNetAddress();
			// A null or empty address is only logged, and no network state change is sent.
			if (strNewIpAddr != null && strNewIpAddr.length() > 0) {
				LOGGER.info("Network address:" + strNewIpAddr);
				NetworkState netState = new NetworkState("WLAN", strNewIpAddr);
				MessageCenter.getInstance().netStateChanged(netState);
			} else {
				LOGGER.info("Network address: is null");
			}
		} else if ("ProvisionInfoChangeEvent".equals(e.getMessage())) {
			ProvisionInfoChangeEvent provInfoEvent = (ProvisionInfoChangeEvent) e;
			String[] keys = provInfoEvent.getKeys();
			String[] newValues = provInfoEvent.getValues();
			String email = "";
			String serverAddr = "";
			// keys and values are parallel arrays, so values must be at least as long as keys. If
			// a key repeats, the last value wins, and a missing key leaves its field as an empty
			// string. Example: keys {"server_address"} with values {"a"} gives email "" and
			// serverAddr "a".
			for (int i = 0; i < keys.length; i++) {
				if ("email_address".equals(keys[i])) {
					email = newValues[i];
				} else if ("server_address".equals(keys[i])) {
					serverAddr = newValues[i];
				}
			}
			SettingUtil.setAutoSearchAndTryCMALogin(email, serverAddr, true);
			ProvisionManager.getProvManager().loginProvisionServer();
		} else if ("CallSettingChangedEvent".equals(e.getMessage())) {
			// The stack is reconfigured before listeners are told that the configuration changed.
			StackManager.getInstance().reconfig();
			MessageCenter.getInstance().configureChanged();
		}



	}

}
