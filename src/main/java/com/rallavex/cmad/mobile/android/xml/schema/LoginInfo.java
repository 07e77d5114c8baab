/*
 * Binds the LoginInfo XML element to a bean through Simple XML, grouping device identity, a target
 * server, credentials and version text. Each child element is optional and named after its field,
 * except serverType, whose element is named ServerType after its enum type. Missing strings and
 * the enum read as null and a missing port reads as 0, and the accessors simply copy values.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "LoginInfo")
public class LoginInfo {

    @Element(required = false)
    private String deviceType;

    @Element(required = false)
    private String serialNumber;

    @Element(required = false)
    private String model;

    /**
     * Enum values are written by constant name, so the XML text must match a ServerType constant
     * exactly for the read to succeed.
     */
    @Element(name = "ServerType", required = false)
    private ServerType serverType;

    @Element(required = false)
    private String serverAddress;

    /**
     * There is no range check. Because an int is always serialized, an unset port is written as 0
     * instead of being left out.
     */
    @Element(required = false)
    private int port;

    @Element(required = false)
    private String userName;

    @Element(required = false)
    private String password;

    /**
     * The version is free text and is not parsed or compared here.
     */
    @Element(required = false)
    private String version;

    @Element(required = false)
    private String enterprise;

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setSerialNumber(String value) {
        this.serialNumber = value;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setModel(String value) {
        this.model = value;
    }

    public String getModel() {
        return this.model;
    }

    public void setServerType(ServerType value) {
        this.serverType = value;
    }

    public ServerType getServerType() {
        return this.serverType;
    }

    public void setServerAddress(String value) {
        this.serverAddress = value;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    public void setPort(int value) {
        this.port = value;
    }

    public int getPort() {
        return this.port;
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

    public void setVersion(String value) {
        this.version = value;
    }

    public String getVersion() {
        return this.version;
    }

    public void setEnterprise(String value) {
        this.enterprise = value;
    }

    public String getEnterprise() {
        return this.enterprise;
    }

}
