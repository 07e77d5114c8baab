/*
 * Setting that SettingUtil uses when the app mode is none of StandAlone, Managed or LauchMode:
 * every enable flag is false and every name, address and server is empty. The builder methods
 * assemble H323Setting, SIPSetting and LDAPSetting objects from these constant getters, and
 * defaultSettingForProvFailure combines them into a full ProvisionSetting.
 */
package com.rallavex.cmad.mobile.android.common;

import com.rallavex.cmad.call.data.prov.AESEncryptionType;
import com.rallavex.cmad.call.data.prov.CallSetting;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.ProvisionSetting;
import com.rallavex.cmad.call.data.prov.SIPSetting;

public class SignedOutSetting implements Setting{

	@Override
	public H323Setting getH323Setting() {		
		// Filled from this class's own getters, so the result is a disabled H.323 configuration
		// with an empty name, extension and gatekeeper address.
		H323Setting h323 = new H323Setting();
		h323.setEnableCall(isEnableGK());
		h323.setGKSpecified(isSpecifyGatekeeper());
		h323.setGkAddress("");
		h323.setH323Ext(getH323Extension());
		h323.setH323Name(getH323Name());
		return h323;
	}

	@Override
	public boolean isEnableGK() {		
		return false;
	}

	@Override
	public boolean isSpecifyGatekeeper() {
		return false;
	}

	@Override
	public String getGKAddress() {
		return "";
	}

	@Override
	public String getH323Name() {
		return "";
	}

	@Override
	public String getH323Extension() {
		return "";
	}

	@Override
	public SIPSetting getSIPSetting() {
		SIPSetting sip = new SIPSetting();
		sip.setEnableCall(isEnableSIP());
		sip.setEnableRegistration(isRegisterSIP());
		sip.setUserName(getSIPUserName());
		sip.setAuthorizationName("");
		sip.setDomain("");
		sip.setProxyServer("");
		sip.setRegistrarServer(getSIPRegistarServer());
		sip.setSipPassword("");
		return sip;
	}

	@Override
	public boolean isEnableSIP() {
		return false;
	}

	@Override
	public boolean isRegisterSIP() {
		return false;
	}

	@Override
	public String getSIPRegistarServer() {
		return "";
	}

	@Override
	public String getSIPUserName() {
		return "";
	}
	
	@Override
	public LDAPSetting getLDAPSetting() {
		LDAPSetting ldap = new LDAPSetting();
		ldap.setEnableRegistration(isEnableLDAPRegistration());
		ldap.setBaseDN("");
		ldap.setDeviceDN("");
		ldap.setUserName("");
		ldap.setPassword("");
		ldap.setServerAddress(getLDAPServer());
		return ldap;
	}
	
	/**
	 * Builds a complete ProvisionSetting with AES OFF, a newly constructed CallSetting, and the
	 * disabled H.323, SIP and LDAP settings from the builders above.
	 */
	public ProvisionSetting defaultSettingForProvFailure() {
		ProvisionSetting setting = new ProvisionSetting();
		setting.setAesEncryption(AESEncryptionType.OFF);
		CallSetting callSetting = new CallSetting();
		setting.setCallSetting(callSetting);
		H323Setting h323 = getH323Setting();
		setting.setH323Setting(h323);
		SIPSetting sip = getSIPSetting();
		setting.setSipSetting(sip);
		LDAPSetting ldap = getLDAPSetting();
		setting.setLdapSetting(ldap);
		return setting;
	}
	
	@Override
	public boolean isEnableLDAPRegistration() {
		return false;
	}
	
	@Override
	public String getLDAPServer() {
		return "";
	}

	@Override
	public String getDisplayName() {
	   // With no display name here, SettingUtil.getCMADDisplayName uses its fallbacks, and in this
	   // mode only the stored display-name key among them can be non-empty.
	   return null;
	}
	@Override
	public AESEncryptionType getMediaEncryptionType() {
		return AESEncryptionType.OFF;
	}

}
