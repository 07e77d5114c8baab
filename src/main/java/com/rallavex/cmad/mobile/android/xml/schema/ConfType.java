package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Conference type of a terminal (TerminalInfo.ConfType): a plain AVC or an SVC conference.
 * Each constant is written to XML under its own name, which value() also returns.
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum ConfType {
    AVC("AVC"), SVC("SVC");

    private ConfType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static ConfType fromValue(String input) {
        return ConfType.valueOf(input);
    }

    private final String value;
}
