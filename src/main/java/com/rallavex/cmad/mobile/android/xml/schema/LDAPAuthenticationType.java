/*
 * Lists the allowed authentication types, each carrying a string equal to its constant name.
 * fromValue delegates to valueOf, so it matches by name and throws IllegalArgumentException for an
 * unknown string.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root
public enum LDAPAuthenticationType {

    SIMPLE("SIMPLE"), ANONYMOUS("ANONYMOUS"), NTLM("NTLM");

    LDAPAuthenticationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static LDAPAuthenticationType fromValue(String v) {
        return valueOf(v);
    }

    private final String value;

}
