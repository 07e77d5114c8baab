package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Every field is optional. Missing booleans read as false, missing ints as 0, and missing strings
 * or protocol as null. An absent enableCall or bVerifyCert is therefore the same as an explicit
 * false.
 */
@Root(name = "SIPSetting")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class SIPSetting {

    @Element(required = false)
    private boolean enableCall;

    @Element(required = false)
    private boolean enableRegistration;

    @Element(required = false)
    private String proxyServer;

    @Element(required = false)
    private String registrarServer;

    /**
     * Ports are stored as given. Nothing here checks the 0 to 65535 range, and 0 is also what an
     * absent element yields.
     */
    @Element(required = false)
    private int sipClientListeningPort;

    @Element(required = false)
    private int sipClientListeningTLSPort;

    @Element(required = false)
    private String domain;

    @Element(required = false)
    private String userName;

    @Element(required = false)
    private String authorizationName;

    /**
     * Held as plain text next to userName, so serializing this object writes the password into the
     * XML unchanged.
     */
    @Element(required = false)
    private String password;

    /**
     * The field is protocol, but the element is SIPProtocolType. It is null when absent rather
     * than holding a default transport.
     */
    @Element(name = "SIPProtocolType", required = false)
    private SIPProtocolType protocol;

    @Element(required = false)
    private int inboundCallRate;

    /**
     * The capital B is part of the element name, so inboundCallRate and outBoundCallRate differ in
     * casing in the XML.
     */
    @Element(required = false)
    private int outBoundCallRate;

    /**
     * The element name is bVerifyCert as written, and its accessors are setBVerifyCert and
     * getBVerifyCert.
     */
    @Element(required = false)
    private boolean bVerifyCert;

    /**
     * Sets the value of the enableCall property.
     */
    public void setEnableCall(boolean value) {
        enableCall = value;
    }

    /**
     * Gets the value of the enableCall property.
     */
    public boolean getEnableCall() {
        return enableCall;
    }

    /**
     * Sets the value of the enableRegistration property.
     */
    public void setEnableRegistration(boolean value) {
        enableRegistration = value;
    }

    /**
     * Gets the value of the enableRegistration property.
     */
    public boolean getEnableRegistration() {
        return enableRegistration;
    }

    /**
     * Sets the value of the proxyServer property.
     */
    public void setProxyServer(String value) {
        proxyServer = value;
    }

    /**
     * Gets the value of the proxyServer property.
     */
    public String getProxyServer() {
        return proxyServer;
    }

    /**
     * Sets the value of the registrarServer property.
     */
    public void setRegistrarServer(String value) {
        registrarServer = value;
    }

    /**
     * Gets the value of the registrarServer property.
     */
    public String getRegistrarServer() {
        return registrarServer;
    }

    /**
     * Sets the value of the sipClientListeningPort property.
     */
    public void setSipClientListeningPort(int value) {
        sipClientListeningPort = value;
    }

    /**
     * Gets the value of the sipClientListeningPort property.
     */
    public int getSipClientListeningPort() {
        return sipClientListeningPort;
    }

    /**
     * Sets the value of the sipClientListeningTLSPort property.
     */
    public void setSipClientListeningTLSPort(int value) {
        sipClientListeningTLSPort = value;
    }

    /**
     * Gets the value of the sipClientListeningTLSPort property.
     */
    public int getSipClientListeningTLSPort() {
        return sipClientListeningTLSPort;
    }

    /**
     * Sets the value of the domain property.
     */
    public void setDomain(String value) {
        domain = value;
    }

    /**
     * Gets the value of the domain property.
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Sets the value of the userName property.
     */
    public void setUserName(String value) {
        userName = value;
    }

    /**
     * Gets the value of the userName property.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the value of the authorizationName property.
     */
    public void setAuthorizationName(String value) {
        authorizationName = value;
    }

    /**
     * Gets the value of the authorizationName property.
     */
    public String getAuthorizationName() {
        return authorizationName;
    }

    /**
     * Sets the value of the password property.
     */
    public void setPassword(String value) {
        password = value;
    }

    /**
     * Gets the value of the password property.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the protocol property.
     */
    public void setProtocol(SIPProtocolType value) {
        protocol = value;
    }

    /**
     * Gets the value of the protocol property.
     */
    public SIPProtocolType getProtocol() {
        return protocol;
    }

    /**
     * Sets the value of the inboundCallRate property.
     */
    public void setInboundCallRate(int value) {
        inboundCallRate = value;
    }

    /**
     * Gets the value of the inboundCallRate property.
     */
    public int getInboundCallRate() {
        return inboundCallRate;
    }

    /**
     * Sets the value of the outBoundCallRate property.
     */
    public void setOutBoundCallRate(int value) {
        outBoundCallRate = value;
    }

    /**
     * Gets the value of the outBoundCallRate property.
     */
    public int getOutBoundCallRate() {
        return outBoundCallRate;
    }

    /**
     * Sets the value of the bVerifyCert property.
     */
    public void setBVerifyCert(boolean value) {
        bVerifyCert = value;
    }

    /**
     * Gets the value of the bVerifyCert property.
     */
    public boolean getBVerifyCert() {
        return bVerifyCert;
    }

}
