package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for SIPProtocolType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="SIPProtocolType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TCP"/>
 *     &lt;enumeration value="UDP"/>
 *     &lt;enumeration value="TLS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum SIPProtocolType {

    /**
     * The XML text is the constant name, so it must be exactly TCP, UDP or TLS in upper case.
     */
    TCP("TCP"), UDP("UDP"), TLS("TLS");

    private final String value;

    SIPProtocolType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Lower-case text such as "udp", or null, throws rather than resolving.
     */
    public static SIPProtocolType fromValue(String v) {
        return valueOf(v);
    }

}
