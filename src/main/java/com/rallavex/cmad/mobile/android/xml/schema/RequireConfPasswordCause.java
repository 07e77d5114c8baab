package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for RequireConfPasswordCause.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="RequireConfPasswordCause">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PASSWORD_NEEDED"/>
 *     &lt;enumeration value="PASSWORD_WRONG"/>
 *     &lt;enumeration value="PASSWORD_RIGHT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum RequireConfPasswordCause {

    /**
     * Three causes, each stored under its own name, so value() and name() return identical text.
     */
    PASSWORD_NEEDED("PASSWORD_NEEDED"), PASSWORD_WRONG("PASSWORD_WRONG"), PASSWORD_RIGHT(
            "PASSWORD_RIGHT");

    private final String value;

    RequireConfPasswordCause(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match only. Unknown text throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static RequireConfPasswordCause fromValue(String v) {
        return valueOf(v);
    }

}
