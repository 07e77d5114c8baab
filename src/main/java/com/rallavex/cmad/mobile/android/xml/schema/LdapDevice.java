/*
 * Binds the LdapDevice XML element to a bean of seven optional strings through Simple XML, each
 * element named after its field. Every field is null when its element is missing. The accessors
 * store and return values without any validation.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root(name = "LdapDevice")
public class LdapDevice {

    @Element(required = false)
    private String resourceName;

    /**
     * The element is named commonUniqueId, but nothing here enforces uniqueness across devices.
     */
    @Element(required = false)
    private String commonUniqueId;

    /**
     * The address is kept as text and is not parsed or format-checked, so any string round-trips
     * as written.
     */
    @Element(required = false)
    private String ipAddr;

    @Element(required = false)
    private String e164Ext;

    @Element(required = false)
    private String h323Alias;

    /**
     * h323URL and sipURL are independent elements, and either, both or neither may be present.
     */
    @Element(required = false)
    private String h323URL;

    @Element(required = false)
    private String sipURL;

    public void setResourceName(String value) {
        this.resourceName = value;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    public void setCommonUniqueId(String value) {
        this.commonUniqueId = value;
    }

    public String getCommonUniqueId() {
        return this.commonUniqueId;
    }

    public void setIpAddr(String value) {
        this.ipAddr = value;
    }

    public String getIpAddr() {
        return this.ipAddr;
    }

    public void setE164Ext(String value) {
        this.e164Ext = value;
    }

    public String getE164Ext() {
        return this.e164Ext;
    }

    public void setH323Alias(String value) {
        this.h323Alias = value;
    }

    public String getH323Alias() {
        return this.h323Alias;
    }

    public void setH323URL(String value) {
        this.h323URL = value;
    }

    public String getH323URL() {
        return this.h323URL;
    }

    public void setSipURL(String value) {
        this.sipURL = value;
    }

    public String getSipURL() {
        return this.sipURL;
    }

}
