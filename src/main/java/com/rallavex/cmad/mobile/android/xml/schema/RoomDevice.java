package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * All three fields are optional. name and ip stay null when absent, and snr reads as 0, which
 * cannot be told apart from a reported 0.
 */
@Root(name = "RoomDevice")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
public class RoomDevice {

    /**
     * 设备名
     */
    @Element(required = false)
    private String name;

    /**
     * IP
     */
    @Element(required = false)
    private String ip;

    /**
     * The element name is the field name snr as written. No range check is applied.
     */
    @Element(required = false)
    private int snr;

    /**
     * Sets the value of the name property.
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the ip property.
     */
    public void setIp(String value) {
        ip = value;
    }

    /**
     * Gets the value of the ip property.
     */
    public String getIp() {
        return ip;
    }

    /**
     * Sets the value of the snr property.
     */
    public void setSnr(int value) {
        snr = value;
    }

    /**
     * Gets the value of the snr property.
     */
    public int getSnr() {
        return snr;
    }

}
