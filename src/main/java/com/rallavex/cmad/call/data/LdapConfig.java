/*
 * Mutable LDAP connection settings. equals compares address, port, user name, password, base DN
 * and authen type, but ignores regStat, isRegistered and bUsingSSL. Strings default to empty so
 * equals works unless a field is set to null.
 */
package com.rallavex.cmad.call.data;

public class LdapConfig {
	public String ldapServerAddr = "";
	public int ldapServerPort = -1;
	public String userName = "";
	public String password = "";
	public String baseDN = "";
	public String regStat = "";
	public boolean isRegistered = false;
	public String authenType = "";
	public boolean bUsingSSL = false;

	public boolean equals(Object cfg) {
		boolean equal = false;
		if (cfg instanceof LdapConfig) {
			LdapConfig ldapcfg = (LdapConfig) cfg;
			equal = ldapServerAddr.equals(ldapcfg.ldapServerAddr)
					&& ldapServerPort == ldapcfg.ldapServerPort
					&& userName.equals(ldapcfg.userName)
					&& password.equals(ldapcfg.password)
					&& baseDN.equals(ldapcfg.baseDN)
					&& authenType.equals(ldapcfg.authenType);
		}
		return equal;
	}

	public int hashCode() {
		// Uses only address and port, both also checked by equals, so equal objects always hash
		// alike.
		return ldapServerAddr.hashCode() + ldapServerPort;
	}
}
