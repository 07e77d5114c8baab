package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for ServerType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="ServerType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="CMA"/>
 *     &lt;enumeration value="MOBILESERVER"/>
 *     &lt;enumeration value="UNKNOWN"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum ServerType {

    /**
     * UNKNOWN is an ordinary constant and is produced only when the text is literally "UNKNOWN".
     */
    CMA("CMA"), MOBILESERVER("MOBILESERVER"), UNKNOWN("UNKNOWN");

    private final String value;

    ServerType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Any other unlisted text, or null, throws instead of returning UNKNOWN.
     */
    public static ServerType fromValue(String v) {
        return valueOf(v);
    }

}
