package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for ProvisionEventType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="ProvisionEventType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TYPE_GK"/>
 *     &lt;enumeration value="TYPE_SIP"/>
 *     &lt;enumeration value="TYPE_LDAP"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum ProvisionEventType {

    /**
     * Three event kinds, each stored with its own name as the schema string, so value() and name()
     * always agree.
     */
    TYPE_GK("TYPE_GK"), TYPE_SIP("TYPE_SIP"), TYPE_LDAP("TYPE_LDAP");

    private final String value;

    ProvisionEventType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Throws IllegalArgumentException for text outside these three and NullPointerException for
     * null.
     */
    public static ProvisionEventType fromValue(String v) {
        return valueOf(v);
    }

}
