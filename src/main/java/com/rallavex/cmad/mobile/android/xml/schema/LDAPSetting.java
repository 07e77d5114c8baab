/*
 * Maps the LDAPSetting XML element to a bean through Simple XML, combining plain fields with the
 * two enum types defined alongside it. Each field is an optional child element. The enum fields
 * take the explicit element names LDAPServerType and LDAPAuthenticationType, while the rest use
 * their field names. Absent enums and strings read as null and absent booleans as false, and the
 * accessors copy values with no checks.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "LDAPSetting")
public class LDAPSetting {

    @Element(required = false)
    private boolean enableRegistration;

    /**
     * Simple XML stores an enum by its constant name, so <LDAPServerType>GAB</LDAPServerType>
     * reads as GAB. An unknown name makes the read fail instead of yielding null.
     */
    @Element(name = "LDAPServerType", required = false)
    private LDAPServerType ldapServerType;

    /**
     * The field is authenticationType but the element is LDAPAuthenticationType, and the accessors
     * follow the field name. Renaming the field leaves the XML unchanged.
     */
    @Element(name = "LDAPAuthenticationType", required = false)
    private LDAPAuthenticationType authenticationType;

    @Element(required = false)
    private String serverAddress;

    @Element(required = false)
    private String baseDN;

    @Element(required = false)
    private String deviceDN;

    @Element(required = false)
    private String userName;

    @Element(required = false)
    private String password;

    /**
     * The element is written as bUsingSSL, the raw field name, and bVerifyCert below works the
     * same way.
     */
    @Element(required = false)
    private boolean bUsingSSL;

    @Element(required = false)
    private boolean bVerifyCert;

    public void setEnableRegistration(boolean value) {
        this.enableRegistration = value;
    }

    public boolean getEnableRegistration() {
        return this.enableRegistration;
    }

    public void setLdapServerType(LDAPServerType value) {
        this.ldapServerType = value;
    }

    public LDAPServerType getLdapServerType() {
        return this.ldapServerType;
    }

    public void setServerAddress(String value) {
        this.serverAddress = value;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    public void setAuthenticationType(LDAPAuthenticationType value) {
        this.authenticationType = value;
    }

    public LDAPAuthenticationType getAuthenticationType() {
        return this.authenticationType;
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

    public void setBVerifyCert(boolean value) {
        this.bVerifyCert = value;
    }

    public boolean getBVerifyCert() {
        return this.bVerifyCert;
    }

}
