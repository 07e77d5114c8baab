/*
 * Answers every Setting query from the ProvisionSetting held by the ApplicationModeManager
 * singleton. It fetches that setting again on each call and keeps no copy. The simple getters
 * delegate to getH323Setting, getSIPSetting or getLDAPSetting and read one field. The LDAP path
 * also writes the SettingUtil credentials into the setting it returns.
 */
package com.rallavex.cmad.mobile.android.common;

import com.rallavex.cmad.call.data.prov.AESEncryptionType;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.ProvisionSetting;
import com.rallavex.cmad.call.data.prov.SIPSetting;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;

public class ProvisionedSetting implements Setting {

    @Override
    public H323Setting getH323Setting() {
        // Assumes a provision setting is loaded; unlike getMediaEncryptionType, this path has no
        // null check.
        return ApplicationModeManager.getInstance().getProvisionSetting().getH323Setting();
    }

    @Override
    public boolean isEnableGK() {
        return getH323Setting().isEnableCall();
    }

    @Override
    public boolean isSpecifyGatekeeper() {
        return getH323Setting().isGKSpecified();
    }

    @Override
    public String getGKAddress() {
        return getH323Setting().getGkAddress();
    }

    @Override
    public String getH323Name() {
        return getH323Setting().getH323Name();
    }

    @Override
    public String getH323Extension() {
        return getH323Setting().getH323Ext();
    }

    @Override
    public SIPSetting getSIPSetting() {
        return ApplicationModeManager.getInstance().getProvisionSetting().getSipSetting();
    }

    @Override
    public boolean isEnableSIP() {
        return getSIPSetting().isEnableCall();
    }

    @Override
    public boolean isRegisterSIP() {
        return getSIPSetting().isEnableRegistration();
    }

    @Override
    public String getSIPRegistarServer() {
        return getSIPSetting().getRegistrarServer();
    }

    @Override
    public String getSIPUserName() {
        return getSIPSetting().getUserName();
    }

    @Override
    public LDAPSetting getLDAPSetting() {
        // Sets the user name and password on the LDAPSetting it gets back, replacing the
        // provisioned ones with the SettingUtil credentials. isEnableLDAPRegistration and
        // getLDAPServer go through this method, so they do the same.
        ProvisionSetting provisionSetting = ApplicationModeManager.getInstance().getProvisionSetting();
        LDAPSetting ldapSetting = provisionSetting.getLdapSetting();

        ldapSetting.setUserName(SettingUtil.getCMAUserName());
        ldapSetting.setPassword(SettingUtil.getCMAPassword());
        return ldapSetting;
    }

    @Override
    public boolean isEnableLDAPRegistration() {
        return getLDAPSetting().isEnableRegistration();
    }

    @Override
    public String getLDAPServer() {
        return getLDAPSetting().getServerAddress();
    }

    @Override
    public String getDisplayName() {
        // Always returns null, unlike LaunchSetting, which returns an empty string when it has no
        // name.
        return null;
    }

    @Override
    public AESEncryptionType getMediaEncryptionType() {
        ProvisionSetting provisionSetting = ApplicationModeManager.getInstance().getProvisionSetting();
        // Falls back to AUTO when no provision setting is loaded.
        return provisionSetting == null ? AESEncryptionType.AUTO : provisionSetting.getAesEncryption();
    }
}
