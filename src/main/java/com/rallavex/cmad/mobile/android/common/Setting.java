/*
 * Defines the read-only view of call configuration that LaunchSetting fills with fixed values and
 * call info, and ProvisionedSetting reads from provisioning data. Composite getters return whole
 * H.323, SIP or LDAP objects, while the simple getters return single fields.
 */
package com.rallavex.cmad.mobile.android.common;

import com.rallavex.cmad.call.data.prov.AESEncryptionType;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.SIPSetting;

public interface Setting {
    /* H.323 */
    public H323Setting getH323Setting();

    public boolean isEnableGK();

    public boolean isSpecifyGatekeeper();

    public String getGKAddress();

    public String getH323Name();

    public String getH323Extension();

    /* SIP */
    public SIPSetting getSIPSetting();

    public boolean isEnableSIP();

    public boolean isRegisterSIP();

    public String getSIPRegistarServer();

    public String getSIPUserName();

    /* LDAP */
    public LDAPSetting getLDAPSetting();

    public boolean isEnableLDAPRegistration();

    public String getLDAPServer();

    /**
     * The implementations differ when no name is available: one may return an empty string and the
     * other returns null.
     */
    public String getDisplayName();

    public AESEncryptionType getMediaEncryptionType();
}
