/*
 * Lists the three kinds of server an LDAPSetting can name through its serverType field.
 */
package com.rallavex.cmad.call.data.prov;

public enum LDAPServerType {
	GAB,
	LDAP,
	MOBILESERVER
}
