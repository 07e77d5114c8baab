package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Read under a ProvisionSetting element. Every member is optional, so any nested setting or enum
 * may be null after parsing and must be checked before use. Nothing here ties serverType or
 * statusCode to which nested settings are present.
 */
@Root(name = "ProvisionSetting")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class ProvisionSetting {

    /**
     * The Java field is statusCode, but the XML element is ProvisionStatus. Renaming the field
     * leaves the XML unchanged, while changing the name attribute changes the element that is read
     * and written.
     */
    @Element(name = "ProvisionStatus", required = false)
    private ProvisionStatus statusCode;

    @Element(name = "ServerType", required = false)
    private ServerType serverType;

    /**
     * Kept as raw text. No date parsing or format check happens in this class.
     */
    @Element(required = false)
    private String expireTime;

    @Element(required = false)
    private String systemName;

    /**
     * The field aesEncryption maps to the AESEncryptionType element. Capitalized tags are used
     * only where a name attribute is given, and the other fields use the field name as written.
     */
    @Element(name = "AESEncryptionType", required = false)
    private AESEncryptionType aesEncryption;

    @Element(name = "CallSetting", required = false)
    private CallSetting callSetting;

    @Element(name = "H323Setting", required = false)
    private H323Setting h323Setting;

    @Element(name = "SIPSetting", required = false)
    private SIPSetting sipSetting;

    @Element(name = "LDAPSetting", required = false)
    private LDAPSetting ldapSetting;

    /**
     * Sets the value of the statusCode property.
     */
    public void setStatusCode(ProvisionStatus value) {
        statusCode = value;
    }

    /**
     * Gets the value of the statusCode property.
     */
    public ProvisionStatus getStatusCode() {
        return statusCode;
    }

    /**
     * Sets the value of the serverType property.
     */
    public void setServerType(ServerType value) {
        serverType = value;
    }

    /**
     * Gets the value of the serverType property.
     */
    public ServerType getServerType() {
        return serverType;
    }

    /**
     * Sets the value of the expireTime property.
     */
    public void setExpireTime(String value) {
        expireTime = value;
    }

    /**
     * Gets the value of the expireTime property.
     */
    public String getExpireTime() {
        return expireTime;
    }

    /**
     * Sets the value of the systemName property.
     */
    public void setSystemName(String value) {
        systemName = value;
    }

    /**
     * Gets the value of the systemName property.
     */
    public String getSystemName() {
        return systemName;
    }

    /**
     * Sets the value of the aesEncryption property.
     */
    public void setAesEncryption(AESEncryptionType value) {
        aesEncryption = value;
    }

    /**
     * Gets the value of the aesEncryption property.
     */
    public AESEncryptionType getAesEncryption() {
        return aesEncryption;
    }

    /**
     * Sets the value of the callSetting property.
     */
    public void setCallSetting(CallSetting value) {
        callSetting = value;
    }

    /**
     * Gets the value of the callSetting property.
     */
    public CallSetting getCallSetting() {
        return callSetting;
    }

    /**
     * Sets the value of the h323Setting property.
     */
    public void setH323Setting(H323Setting value) {
        h323Setting = value;
    }

    /**
     * Gets the value of the h323Setting property.
     */
    public H323Setting getH323Setting() {
        return h323Setting;
    }

    /**
     * Sets the value of the sipSetting property.
     */
    public void setSipSetting(SIPSetting value) {
        sipSetting = value;
    }

    /**
     * Gets the value of the sipSetting property.
     */
    public SIPSetting getSipSetting() {
        return sipSetting;
    }

    /**
     * Sets the value of the ldapSetting property.
     */
    public void setLdapSetting(LDAPSetting value) {
        ldapSetting = value;
    }

    /**
     * Gets the value of the ldapSetting property.
     */
    public LDAPSetting getLdapSetting() {
        return ldapSetting;
    }

}
