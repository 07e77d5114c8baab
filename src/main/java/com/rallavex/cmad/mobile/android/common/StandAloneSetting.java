/*
 * Builds the H.323, SIP and LDAP provisioning objects for standalone use by reading keys from the
 * SharedPreferences that SettingUtil supplies. Each aggregate getter (getH323Setting,
 * getSIPSetting, getLDAPSetting) fills a fresh settings object by calling the single-value
 * getters. Those getters go through getBoolean or getString, each with a fixed default for a
 * missing key. This class caches nothing, so every call re-reads the preferences.
 */
package com.rallavex.cmad.mobile.android.common;

import android.content.SharedPreferences;

import com.rallavex.cmad.call.data.prov.AESEncryptionType;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.LDAPAuthenticationType;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.SIPSetting;
import com.rallavex.cmad.call.data.prov.TransportProtocol;

public class StandAloneSetting implements Setting {

	
	/**
	 * Returns a new object on each call and reads values only through the public getters below, so
	 * a subclass that overrides any of them also changes this result.
	 */
	@Override
	public H323Setting getH323Setting() {
		H323Setting h323Setting = new H323Setting();
		h323Setting.setEnableCall(isEnableGK());
		h323Setting.setGKSpecified(isSpecifyGatekeeper());
		h323Setting.setGkAddress(getGKAddress());
		h323Setting.setH323Name(getH323Name());
		h323Setting.setH323Ext(getH323Extension());
		return h323Setting;
	}

	@Override
	public boolean isEnableGK() {
		// H.323 calling defaults to enabled when the key was never stored, unlike SIP, which
		// defaults to disabled.
		return getBoolean("enable_h323", true);
	}
	
	/**
	 * All boolean keys in this class go through this helper, so the given default is the only
	 * fallback for a missing key.
	 */
	private boolean getBoolean(String name, boolean defaultValue) {
		return getSharedPreference().getBoolean(name, defaultValue);
	}

	@Override
	public boolean isSpecifyGatekeeper() {
		return getBoolean("gatekeeper_specify", false);
	}

	@Override
	public String getGKAddress() {
		String addr;
		// Only an exact, case-sensitive "INTERNAL" selects gatekeeper_addr. A missing
		// gatekeeper_kind also defaults to "INTERNAL". Any other stored text, even "internal",
		// reads external_gatekeeper_addr instead.
		if (getString("gatekeeper_kind", "INTERNAL").equals("INTERNAL")) {
			addr = getInternalGKAddress();
		} else {
			addr = getExternalGKAddress();
		}
		return addr;
	}

	/**
	 * The internal and external addresses share the same literal default, so an unset key yields
	 * the same address either way.
	 */
	private String getInternalGKAddress() {
		return getString("gatekeeper_addr", "203.0.113.83");
	}

	private String getExternalGKAddress() {
		return getString("external_gatekeeper_addr", "203.0.113.83");
	}

	@Override
	public String getH323Name() {
		return getString("h323_name", "");
	}

	@Override
	public String getH323Extension() {
		return getString("h323_e164", "");
	}

	@Override
	public SIPSetting getSIPSetting() {
		SIPSetting sipSetting = new SIPSetting();
		sipSetting.setEnableCall(isEnableSIP());
		sipSetting.setEnableRegistration(isRegisterSIP());
		// The proxy address is read inline, not through a public getter, so no override can change
		// it.
		String proxyServer = getString("sip_proxy_server", "203.0.113.83");
		sipSetting.setProxyServer(proxyServer);
		String registarServer = getSIPRegistarServer();
		sipSetting.setRegistrarServer(registarServer);
		String domain = getString("sip_domain", "");
		sipSetting.setDomain(domain);
		String userName = getSIPUserName();
		sipSetting.setUserName(userName);
		String authorizationName = getString("sip_authorizationname", "");
		sipSetting.setAuthorizationName(authorizationName);
		String password = getString("sip_password", "");
		sipSetting.setSipPassword(password);
		// Enum.valueOf is case-sensitive and throws IllegalArgumentException when the stored text
		// is not exactly a TransportProtocol constant name, so one bad stored value makes this
		// whole method fail; the default is "UDP".
		TransportProtocol transProtocol = TransportProtocol.valueOf(getString("sip_transport", "UDP"));
		sipSetting.setTransProtocol(transProtocol);
		return sipSetting;
	}
	
	@Override
	public boolean isEnableSIP() {
		return getBoolean("enable_sip", false);
	}

	@Override
	public boolean isRegisterSIP() {
		return getBoolean("config_sip", false);
	}
	
	@Override
	public String getSIPRegistarServer() {
		return getString("sip_registar_server", "203.0.113.83");
	}
	
	@Override
	public String getSIPUserName() {
		// The raw sip_username, which defaults to the empty string, is passed through
		// SettingUtil.getQualifiedSIPUserName before use.
		String userName = SettingUtil.getQualifiedSIPUserName(getString("sip_username", ""));
		return userName;
	}
	
	@Override
	public LDAPSetting getLDAPSetting() {
		LDAPSetting ldapSetting = new LDAPSetting();
		ldapSetting.setEnableRegistration(isEnableLDAPRegistration());
		// As with the SIP transport, a stored name that matches no constant throws
		// IllegalArgumentException; the default is "NTLM".
		ldapSetting.setAuthenticationType(LDAPAuthenticationType.valueOf(getString("ldap_authen_type", "NTLM")));
		ldapSetting.setBaseDN(getString("ldap_base_dn", ""));
		// The ldap_tls preference drives the SSL flag.
		ldapSetting.setbUsingSSL(getBoolean("ldap_tls", false));
		ldapSetting.setServerAddress(getLDAPServer());
		ldapSetting.setDeviceDN(getString("deviceDN", ""));
		ldapSetting.setUserName(getString("ldap_user_name", ""));
		String passWord = getString("ldap_password", "");
		ldapSetting.setPassword(passWord);
		return ldapSetting;
	}
	
	@Override
	public boolean isEnableLDAPRegistration() {
		return getBoolean("ldap_enableRegistration", false);
	}
	
	@Override
	public String getLDAPServer() {
		return getString("ldap_server", "");
	}
	
	@Override
	public AESEncryptionType getMediaEncryptionType() {
		// Fixed value; no preference key is consulted.
		AESEncryptionType type = AESEncryptionType.OFF;
		return type;
	}
	
	/**
	 * Public, unlike getBoolean, so callers can read any string key with their own default.
	 */
	public String getString(String name, String defaultValue) {
		return getSharedPreference().getString(name, defaultValue);
	}
	
	private SharedPreferences getSharedPreference() {
		return SettingUtil.getSharedPreference();
	}

	@Override
	public String getDisplayName() {
		// Returns null, so callers must handle a missing display name.
		return null;
	}
	
}
