/*
 * Enumerates three provisioning event categories; the constants carry no values.
 */
package com.rallavex.cmad.call.data.prov;

public enum ProvisionEventType {
	TYPE_GK, TYPE_SIP, TYPE_LDAP
}
