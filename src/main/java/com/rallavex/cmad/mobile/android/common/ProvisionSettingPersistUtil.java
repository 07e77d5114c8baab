/*
 * Stores a ProvisionSetting in the app's SharedPreferences and rebuilds one from those stored
 * values. Server type, expire time and AES encryption use plain keys, while every call, H.323, SIP
 * and LDAP field uses a key run through getProvFieldName. Enums are stored by name() and read back
 * with fromValue or valueOf. The save and read methods must list the same keys, so a field added
 * to one needs the matching key in the other. Reading never checks whether anything was saved, and
 * it always reports PROVISION_SUCCESS.
 */
package com.rallavex.cmad.mobile.android.common;

import android.content.SharedPreferences;

import com.rallavex.cmad.call.data.prov.AESEncryptionType;
import com.rallavex.cmad.call.data.prov.CallSetting;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.LDAPAuthenticationType;
import com.rallavex.cmad.call.data.prov.LDAPServerType;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.ProvisionSetting;
import com.rallavex.cmad.call.data.prov.ProvisionStatus;
import com.rallavex.cmad.call.data.prov.SIPSetting;
import com.rallavex.cmad.call.data.prov.ServerType;
import com.rallavex.cmad.call.data.prov.TransportProtocol;

public class ProvisionSettingPersistUtil {
    /**
     * The ProvisionSetting and its four sub-settings must be non-null, as must the server type,
     * AES encryption, SIP transport and LDAP authentication type, because name() is called on
     * each. All writes go through one editor and take effect together when it commits.
     */
    public static void saveProvisionedData(ProvisionSetting provSetting) {
        SharedPreferences pref = SettingUtil.getSharedPreference();
        SharedPreferences.Editor editor = pref.edit();

        // These three keys have no "_prov" suffix, so they are not built with getProvFieldName.
        editor.putString("server_type", provSetting.getServerType().name());
        editor.putString("expireTime", provSetting.getExpireTime());
        editor.putString("aesEncryption", provSetting.getAesEncryption().name());

        // Call Setting
        CallSetting callSetting = provSetting.getCallSetting();
        // Call-setting keys, like all the section keys below, carry the "_prov" suffix, so the
        // reader must build them the same way.
        editor.putBoolean(getProvFieldName("enable_content"), callSetting.isEnableContent());

        editor.putInt(getProvFieldName("wifiCallRate"), callSetting.getWifiCallRate());
        editor.putInt(getProvFieldName("cellularCallRate"), callSetting.getCellularCallRate());
        editor.putInt(getProvFieldName("tcpPortStart"), callSetting.getTcpPortStart());
        editor.putInt(getProvFieldName("tcpPortEnd"), callSetting.getTcpPortEnd());
        editor.putInt(getProvFieldName("udpPortStart"), callSetting.getUdpPortStart());
        editor.putInt(getProvFieldName("udpPortEnd"), callSetting.getUdpPortEnd());

        // H323 Setting
        H323Setting h323Setting = provSetting.getH323Setting();
        String gkAddress = h323Setting.getGkAddress();
        editor.putBoolean(getProvFieldName("enable_h323"), h323Setting.isEnableCall());
        editor.putBoolean(getProvFieldName("gatekeeper_specify"), h323Setting.isGKSpecified());
        // Always written as INTERNAL, whatever the input holds, and getSavedProvisionedData does
        // not read this key back.
        editor.putString(getProvFieldName("gatekeeper_kind"), "INTERNAL");
        editor.putString(getProvFieldName("gatekeeper_addr"), gkAddress);
        editor.putString(getProvFieldName("h323_name"), h323Setting.getH323Name());
        editor.putString(getProvFieldName("h323_e164"), h323Setting.getH323Ext());
        editor.putInt(getProvFieldName("h323ClientListeningTCPPort"), h323Setting.getH323ClientListeningTCPPort());
        editor.putInt(getProvFieldName("h323ClientListeningUDPPort"), h323Setting.getH323ClientListeningUDPPort());

        editor.putBoolean(getProvFieldName("h460FireWallTraversal"), h323Setting.isH460FireWallTraversal());
        editor.putInt(getProvFieldName("inboundCallRate"), h323Setting.getInboundCallRate());
        editor.putInt(getProvFieldName("outBoundCallRate"), h323Setting.getOutBoundCallRate());

        // SIP setting
        SIPSetting sipSetting = provSetting.getSipSetting();
        // The "config_sip" key holds the registration flag, not the call-enable flag.
        editor.putBoolean(getProvFieldName("enable_sip"), sipSetting.isEnableCall());
        editor.putBoolean(getProvFieldName("config_sip"), sipSetting.isEnableRegistration());
        editor.putString(getProvFieldName("sip_proxy_server"), sipSetting.getProxyServer());
        editor.putString(getProvFieldName("sip_registar_server"), sipSetting.getRegistrarServer());
        editor.putString(getProvFieldName("sip_domain"), sipSetting.getDomain());
        editor.putString(getProvFieldName("sip_username"), sipSetting.getUserName());
        editor.putString(getProvFieldName("sip_authorizationname"), sipSetting.getAuthorizationName());
        editor.putString(getProvFieldName("sip_password"), sipSetting.getSipPassword());
        // Stored by enum name, because the reader rebuilds the value with
        // TransportProtocol.valueOf.
        editor.putString(getProvFieldName("sip_transport"), sipSetting.getTransProtocol().name());
        editor.putInt(getProvFieldName("sipClientListeningPort"), sipSetting.getSipClientListeningPort());
        editor.putInt(getProvFieldName("sipClientListeningTLSPort"), sipSetting.getSipClientListeningTLSPort());
        editor.putInt(getProvFieldName("sip_inboundCallRate"), sipSetting.getInboundCallRate());
        editor.putInt(getProvFieldName("sip_outBoundCallRate"), sipSetting.getOutBoundCallRate());

        editor.putBoolean(getProvFieldName("sip_verifyCert"), sipSetting.isVerifyCert());

        // LDAP setting
        LDAPSetting ldapSetting = provSetting.getLdapSetting();
        // The LDAP server type is optional. When it is null the key is removed, and reading then
        // leaves the type unset.
        if (ldapSetting.getServerType() != null) {
            editor.putString(getProvFieldName("ldap_server_type"), ldapSetting.getServerType().name());
        } else {
            editor.remove(getProvFieldName("ldap_server_type"));
        }
        // Each of these keys must match the names read in getSavedProvisionedData exactly, or the
        // value comes back as its default.
        editor.putBoolean(getProvFieldName("ldap_enableRegistration"), ldapSetting.isEnableRegistration());
        editor.putString(getProvFieldName("ldap_server"), ldapSetting.getServerAddress());
        editor.putString(getProvFieldName("ldap_base_dn"), ldapSetting.getBaseDN());
        editor.putString(getProvFieldName("deviceDN"), ldapSetting.getDeviceDN());
        editor.putString(getProvFieldName("ldap_user_name"), ldapSetting.getUserName());
        editor.putString(getProvFieldName("ldap_password"), ldapSetting.getPassword());
        // Fails with a NullPointerException if no authentication type is set, because name() is
        // called directly.
        editor.putString(getProvFieldName("ldap_authen_type"), ldapSetting.getAuthenticationType().name());
        editor.putBoolean(getProvFieldName("ldap_tls"), ldapSetting.isbUsingSSL());
        editor.putBoolean(getProvFieldName("ldap_verifyCert"), ldapSetting.isVerifyCert());

        // ***** Commit ***** //
        editor.commit();
    }

    /**
     * Appends "_prov", so "sip_domain" becomes "sip_domain_prov". It is public, so other code can
     * build the same keys.
     */
    public static String getProvFieldName(String fieldName) {
        return fieldName + "_prov";
    }

    /**
     * Builds a new ProvisionSetting from stored values. Absent keys give false, 0, an empty string
     * or UDP, so a store that was never saved reads back as everything disabled with zero rates
     * and ports.
     */
    public static ProvisionSetting getSavedProvisionedData() {
        SharedPreferences pref = SettingUtil.getSharedPreference();
        ProvisionSetting provSetting = new ProvisionSetting();

        // Set on every call, even when no data was ever saved.
        provSetting.setStatusCode(ProvisionStatus.PROVISION_SUCCESS);
        // Reads "" when the key is absent, and the result then depends on how ServerType.fromValue
        // handles that input.
        provSetting.setServerType(ServerType.fromValue(pref.getString("server_type", "")));
        provSetting.setAesEncryption(AESEncryptionType.fromValue(pref.getString("aesEncryption", "")));
        provSetting.setExpireTime(pref.getString("expireTime", ""));

        // Call Setting
        CallSetting callSetting = new CallSetting();
        callSetting.setEnableContent(pref.getBoolean((getProvFieldName("enable_content")), false));
        callSetting.setWifiCallRate(pref.getInt(getProvFieldName("wifiCallRate"), 0));
        callSetting.setCellularCallRate(pref.getInt(getProvFieldName("cellularCallRate"), 0));
        callSetting.setTcpPortStart(pref.getInt(getProvFieldName("tcpPortStart"), 0));
        callSetting.setTcpPortEnd(pref.getInt(getProvFieldName("tcpPortEnd"), 0));
        callSetting.setUdpPortStart(pref.getInt(getProvFieldName("udpPortStart"), 0));
        callSetting.setUdpPortEnd(pref.getInt(getProvFieldName("udpPortEnd"), 0));
        provSetting.setCallSetting(callSetting);

        // H323 Setting
        H323Setting h323Setting = new H323Setting();
        // The gatekeeper kind written on save is not restored here.
        h323Setting.setEnableCall(pref.getBoolean(getProvFieldName("enable_h323"), false));
        h323Setting.setGKSpecified(pref.getBoolean(getProvFieldName("gatekeeper_specify"), false));
        h323Setting.setGkAddress(pref.getString(getProvFieldName("gatekeeper_addr"), ""));
        h323Setting.setH323Name(pref.getString(getProvFieldName("h323_name"), ""));
        h323Setting.setH323Ext(pref.getString(getProvFieldName("h323_e164"), ""));
        h323Setting.setGkAddress(pref.getString(getProvFieldName("gatekeeper_addr"), ""));
        h323Setting.setH323Name(pref.getString(getProvFieldName("h323_name"), ""));
        h323Setting.setH323Ext(pref.getString(getProvFieldName("h323_e164"), ""));
        h323Setting.setH323ClientListeningTCPPort(pref.getInt(getProvFieldName("h323ClientListeningTCPPort"), 0));
        h323Setting.setH323ClientListeningUDPPort(pref.getInt(getProvFieldName("h323ClientListeningUDPPort"), 0));

        h323Setting.setH460FireWallTraversal(pref.getBoolean(getProvFieldName("h460FireWallTraversal"), false));
        h323Setting.setInboundCallRate(pref.getInt(getProvFieldName("inboundCallRate"), 0));
        h323Setting.setOutBoundCallRate(pref.getInt(getProvFieldName("outBoundCallRate"), 0));
        provSetting.setH323Setting(h323Setting);

        // SIP Setting
        SIPSetting sipSetting = new SIPSetting();
        sipSetting.setEnableCall(pref.getBoolean(getProvFieldName("enable_sip"), false));
        sipSetting.setEnableRegistration(pref.getBoolean(getProvFieldName("config_sip"), false));
        sipSetting.setProxyServer(pref.getString(getProvFieldName("sip_proxy_server"), ""));
        sipSetting.setRegistrarServer(pref.getString(getProvFieldName("sip_registar_server"), ""));
        sipSetting.setDomain(pref.getString(getProvFieldName("sip_domain"), ""));
        sipSetting.setUserName(pref.getString(getProvFieldName("sip_username"), ""));
        sipSetting.setAuthorizationName(pref.getString(getProvFieldName("sip_authorizationname"), ""));
        sipSetting.setSipPassword(pref.getString(getProvFieldName("sip_password"), ""));
        // valueOf throws IllegalArgumentException if the stored text is not a TransportProtocol
        // constant name. UDP is used only when the key is absent.
        sipSetting.setTransProtocol(TransportProtocol.valueOf(pref.getString(getProvFieldName("sip_transport"), "UDP")));
        sipSetting.setSipClientListeningPort(pref.getInt(getProvFieldName("sipClientListeningPort"), 0));
        sipSetting.setSipClientListeningTLSPort(pref.getInt(getProvFieldName("sipClientListeningTLSPort"), 0));
        sipSetting.setInboundCallRate(pref.getInt(getProvFieldName("sip_inboundCallRate"), 0));
        sipSetting.setOutBoundCallRate(pref.getInt(getProvFieldName("sip_outBoundCallRate"), 0));
        sipSetting.setVerifyCert(pref.getBoolean(getProvFieldName("sip_verifyCert"), false));

        provSetting.setSipSetting(sipSetting);

        LDAPSetting ldapSetting = new LDAPSetting();
        // An absent or empty value leaves the server type unset. This matches the save side, which
        // removes the key when the type is null.
        String serverType = pref.getString(getProvFieldName("ldap_server_type"), "");
        if (serverType != null && serverType.length() > 0) {
            // LDAPServerType.valueOf throws IllegalArgumentException if the stored text names no
            // constant.
            ldapSetting.setServerType(LDAPServerType.valueOf(serverType));
        }
        ldapSetting.setEnableRegistration(pref.getBoolean(getProvFieldName("ldap_enableRegistration"), false));
        ldapSetting.setServerAddress(pref.getString(getProvFieldName("ldap_server"), ""));
        ldapSetting.setBaseDN(pref.getString(getProvFieldName("ldap_base_dn"), ""));
        ldapSetting.setDeviceDN(pref.getString(getProvFieldName("deviceDN"), ""));
        ldapSetting.setUserName(pref.getString(getProvFieldName("ldap_user_name"), ""));
        ldapSetting.setPassword(pref.getString(getProvFieldName("ldap_password"), ""));
        // The same guard applies here: with no stored authentication type, the LDAPSetting keeps
        // whatever its constructor sets.
        String authenType = pref.getString(getProvFieldName("ldap_authen_type"), "");
        if (authenType != null && authenType.length() > 0) {
            ldapSetting.setAuthenticationType(LDAPAuthenticationType.valueOf(authenType));
        }
        ldapSetting.setbUsingSSL(pref.getBoolean(getProvFieldName("ldap_tls"), false));
        ldapSetting.setVerifyCert(pref.getBoolean(getProvFieldName("ldap_verifyCert"), false));
        provSetting.setLdapSetting(ldapSetting);

        return provSetting;
    }



    /**
     * Goes through SettingUtil.getString with the suffixed key, so "ldap_server" reads
     * "ldap_server_prov".
     */
    private static String getStringProvisioned(String key, String defaultValue) {
        return SettingUtil.getString(getProvFieldName(key), defaultValue);
    }

    /**
     * Uses an empty string as the default.
     */
    private static String getStringProvisioned(String key) {
        return getStringProvisioned(key, "");
    }

}
