/*
 * Lists three server types, each holding a string identical to its name. fromValue("LDAP") returns
 * LDAP through valueOf, while a lowercase or unknown string throws IllegalArgumentException.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root
public enum LDAPServerType {

    GAB("GAB"), LDAP("LDAP"), MOBILESERVER("MOBILESERVER");

    LDAPServerType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static LDAPServerType fromValue(String v) {
        return valueOf(v);
    }

    private final String value;

}
