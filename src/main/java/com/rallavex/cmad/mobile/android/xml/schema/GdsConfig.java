/*
 * Maps a GdsConfig XML element in the schema namespace to a mutable bean for the Simple XML
 * framework. Simple XML reads and writes each private field as a child element named after that
 * field. Every element is optional, so a missing one leaves a String field null and an int field
 * 0, and callers cannot tell an absent number from an explicit zero. The getters and setters only
 * copy values in and out, with no checks and no shared state.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "GdsConfig")
public class GdsConfig {

    /**
     * The element takes its name from the field, so renaming this field also renames the XML
     * element and stops existing documents from mapping to it.
     */
    @Element(required = false)
    private String serverAddr;

    /**
     * There is no range check, so a value such as 70000 or -1 is stored and written as given. An
     * absent element reads as 0.
     */
    @Element(required = false)
    private int port;

    @Element(required = false)
    private String password;

    @Element(required = false)
    private String hostName;

    @Element(required = false)
    private String localAddr;

    @Element(required = false)
    private String sn;

    @Element(required = false)
    private String model;

    @Element(required = false)
    private String h323Alias;

    @Element(required = false)
    private String displayName;

    @Element(required = false)
    private String e164Ext;

    /**
     * Like port, an absent element reads as 0. Because a primitive is always written out, a
     * serialized object carries maxSpeed 0 instead of leaving the element out.
     */
    @Element(required = false)
    private int maxSpeed;

    public void setServerAddr(String value) {
        this.serverAddr = value;
    }

    public String getServerAddr() {
        return this.serverAddr;
    }

    public void setPort(int value) {
        this.port = value;
    }

    public int getPort() {
        return this.port;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public String getPassword() {
        return this.password;
    }

    public void setHostName(String value) {
        this.hostName = value;
    }

    public String getHostName() {
        return this.hostName;
    }

    public void setLocalAddr(String value) {
        this.localAddr = value;
    }

    public String getLocalAddr() {
        return this.localAddr;
    }

    public void setSn(String value) {
        this.sn = value;
    }

    public String getSn() {
        return this.sn;
    }

    public void setModel(String value) {
        this.model = value;
    }

    public String getModel() {
        return this.model;
    }

    public void setH323Alias(String value) {
        this.h323Alias = value;
    }

    public String getH323Alias() {
        return this.h323Alias;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setE164Ext(String value) {
        this.e164Ext = value;
    }

    public String getE164Ext() {
        return this.e164Ext;
    }

    public void setMaxSpeed(int value) {
        this.maxSpeed = value;
    }

    public int getMaxSpeed() {
        return this.maxSpeed;
    }

}
