/*
 * Enumerates three LDAP authentication modes whose string values equal their names.
 */
package com.rallavex.cmad.call.data.prov;

public enum LDAPAuthenticationType {


    SIMPLE("SIMPLE"),ANONYMOUS("ANONYMOUS"),NTLM("NTLM");
    private final String value;

    LDAPAuthenticationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Unlike AESEncryptionType.fromValue, this catches nothing: an unknown name throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static LDAPAuthenticationType fromValue(String v) {
        return valueOf(v);
    }

}
