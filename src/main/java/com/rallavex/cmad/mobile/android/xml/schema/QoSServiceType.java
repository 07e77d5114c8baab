package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for QoSServiceType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="QoSServiceType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="IP_PRECEDENCE"/>
 *     &lt;enumeration value="DIFFSERV"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum QoSServiceType {

    /**
     * Two choices, each written to XML under its own constant name. value() returns that same
     * string.
     */
    IP_PRECEDENCE("IP_PRECEDENCE"), DIFFSERV("DIFFSERV");

    private final String value;

    QoSServiceType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive lookup: "diffserv" or null throws instead of resolving.
     */
    public static QoSServiceType fromValue(String v) {
        return valueOf(v);
    }

}
