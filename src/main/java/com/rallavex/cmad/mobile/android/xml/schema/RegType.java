package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Wire twin of call.data.RegType: which stack InitStackReq and UninitStackReq act on.
 * Each constant is written to XML under its own name, which value() also returns.
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum RegType {
    H_323("H_323"), SIP("SIP"), ALL("ALL");

    private RegType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static RegType fromValue(String input) {
        return RegType.valueOf(input);
    }

    private final String value;
}
