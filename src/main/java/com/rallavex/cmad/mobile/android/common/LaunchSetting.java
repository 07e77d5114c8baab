/*
 * Supplies call settings with fixed defaults for H.323, SIP and LDAP, adjusted only by one static
 * NewCallInfo that every instance shares. The composite getters build new setting objects from the
 * simple getters, while the SIP transport, display name and media encryption also read the call
 * info. For the call info to take effect, setCallInfo must run before those getters. With no call
 * info they fall back to TLS, an empty name and AUTO.
 */
package com.rallavex.cmad.mobile.android.common;

import com.rallavex.cmad.call.data.prov.AESEncryptionType;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.LDAPAuthenticationType;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.SIPSetting;
import com.rallavex.cmad.call.data.prov.TransportProtocol;
import com.rallavex.cmad.mobile.android.activity.launch.EncryptionMode;
import com.rallavex.cmad.mobile.android.callstate.NewCallInfo;

public class LaunchSetting implements Setting {
    /**
     * Static, so one value serves every LaunchSetting instance. It is null until setCallInfo runs,
     * and every reader checks for null first.
     */
    private static NewCallInfo callInfo;

    @Override
    public H323Setting getH323Setting() {
        // A new object is built on each call, so changes made by a caller do not carry over to the
        // next call.
        H323Setting setting = new H323Setting();
        setting.setEnableCall(isEnableGK());
        setting.setGKSpecified(isSpecifyGatekeeper());
        setting.setGkAddress(getGKAddress());
        setting.setH323Name(getH323Name());
        setting.setH323Ext(getH323Extension());
        return setting;
    }


    @Override
    public boolean isEnableGK() {
        return true;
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
        SIPSetting setting = new SIPSetting();
        setting.setEnableCall(isEnableSIP());
        setting.setEnableRegistration(isRegisterSIP());
        setting.setProxyServer("");
        setting.setRegistrarServer(getSIPRegistarServer());
        setting.setDomain("");
        setting.setUserName(getSIPUserName());
        setting.setAuthorizationName("");
        setting.setSipPassword("");
        // TLS is kept unless a call info exists and its mode is OFF; only then is the transport
        // copied from StandAloneSetting's SIP setting. For example, no call info or REQUIRED gives
        // TLS.
        TransportProtocol protocol = TransportProtocol.TLS;
        if (callInfo!=null && callInfo.getEncryptionMode() == EncryptionMode.OFF) {
            StandAloneSetting standaloneSetting = new StandAloneSetting();
            protocol = standaloneSetting.getSIPSetting().getTransProtocol();
        }
        setting.setTransProtocol(protocol);
        return setting;
    }

    @Override
    public boolean isEnableSIP() {
        return true;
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
        // Built fresh on each call with registration off, NTLM authentication, no SSL and empty DN
        // and credential fields.
        LDAPSetting ldap = new LDAPSetting();
        ldap.setEnableRegistration(isEnableLDAPRegistration());
        ldap.setAuthenticationType(LDAPAuthenticationType.NTLM);
        ldap.setBaseDN("");
        ldap.setbUsingSSL(false);
        ldap.setServerAddress(getLDAPServer());
        ldap.setDeviceDN("");
        ldap.setUserName("");
        ldap.setPassword("");
        return ldap;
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
        // Returns an empty string rather than null when no call info is set.
        return callInfo == null ? "" : callInfo.getDisplayName();
    }

    public static NewCallInfo getCallInfo() {
        return callInfo;
    }

    /**
     * Replaces the shared call info for all instances, and passing null restores the defaults.
     */
    public static void setCallInfo(NewCallInfo newCallInfo) {
        callInfo = newCallInfo;
    }

    @Override
    public AESEncryptionType getMediaEncryptionType() {
        // REQUIRED maps to ON, OFF maps to OFF, and every other mode, or a missing call info,
        // gives AUTO.
        AESEncryptionType aesType = AESEncryptionType.AUTO;

        if (callInfo != null) {
            switch (callInfo.getEncryptionMode()) {
                case REQUIRED:
                    aesType = AESEncryptionType.ON;
                    break;
                case OFF:
                    aesType = AESEncryptionType.OFF;
                    break;
                default:// AUTO and others will be treated as AUTO
                    aesType = AESEncryptionType.AUTO;
                    break;
            }
        }

        return aesType;
    }

}
