package com.rallavex.cmad.call.data.prov;

import com.rallavex.cmad.call.events.LDAPRegisterEvent;

/**
 * This listener is used as callback to notify other component of LDAP status
 * change.
 * 
 */
public interface LDAPRegisterEventListener {
	/**
	 * Called with each LDAP status change; the event carries the details.
	 */
	void onLDAPRegisterEvent(LDAPRegisterEvent e);
}
