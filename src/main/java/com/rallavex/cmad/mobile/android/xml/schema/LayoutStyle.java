/*
 * Names three layout styles whose value strings equal their constant names. fromValue uses
 * valueOf, so fromValue("AUTO") gives AUTO, any other spelling throws IllegalArgumentException and
 * null throws NullPointerException.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.vendor.example/cmad/xml/schema")
@Root
public enum LayoutStyle {

    AUTO("AUTO"), MANUAL("MANUAL"), FORCE("FORCE");

    LayoutStyle(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static LayoutStyle fromValue(String v) {
        return valueOf(v);
    }

    private final String value;

}
