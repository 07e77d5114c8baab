/*
 * Maps the LdapConfig XML element to a bean through Simple XML, holding a directory server type,
 * addressing, credentials and an expiry value. Every child element is optional. The two enum
 * fields use the explicit element names LDAPServerType and LDAPAuthenticationType, while the
 * others take their field names. Missing strings and enums stay null, a missing bUsingSSL is false
 * and a missing expireTime is 0, and the accessors only store and return values.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "LdapConfig")
public class LdapConfig {

    /**
     * This uses the same element name as LDAPSetting's server type field, but a different Java
     * field name, serverType, which is the name the accessors use.
     */
    @Element(name = "LDAPServerType", required = false)
    private LDAPServerType serverType;

    /**
     * The element name is serverAddressDirectory, unlike LDAPSetting's serverAddress, so the two
     * classes do not read each other's address element.
     */
    @Element(required = false)
    private String serverAddressDirectory;

    @Element(required = false)
    private String baseDN;

    @Element(required = false)
    private String deviceDN;

    @Element(name = "LDAPAuthenticationType", required = false)
    private LDAPAuthenticationType ldapAuthenticationType;

    @Element(required = false)
    private String userName;

    @Element(required = false)
    private String password;

    @Element(required = false)
    private boolean bUsingSSL;

    /**
     * An absent element reads as 0, the same as an explicit 0, and the code assigns no unit to the
     * value.
     */
    @Element(required = false)
    private int expireTime;

    public void setServerType(LDAPServerType value) {
        this.serverType = value;
    }

    public LDAPServerType getServerType() {
        return this.serverType;
    }

    public void setServerAddressDirectory(String value) {
        this.serverAddressDirectory = value;
    }

    public String getServerAddressDirectory() {
        return this.serverAddressDirectory;
    }

    public void setBaseDN(String value) {
        this.baseDN = value;
    }

    public String getBaseDN() {
        return this.baseDN;
    }

    public void setDeviceDN(String value) {
        this.deviceDN = value;
    }

    public String getDeviceDN() {
        return this.deviceDN;
    }

    public void setLdapAuthenticationType(LDAPAuthenticationType value) {
        this.ldapAuthenticationType = value;
    }

    public LDAPAuthenticationType getLdapAuthenticationType() {
        return this.ldapAuthenticationType;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getPassword() {
        return this.password;
    }

    public void setBUsingSSL(boolean value) {
        this.bUsingSSL = value;
    }

    public boolean getBUsingSSL() {
        return this.bUsingSSL;
    }

    public void setExpireTime(int value) {
        this.expireTime = value;
    }

    public int getExpireTime() {
        return this.expireTime;
    }

}
