package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Wire twin of call.data.CallType (H.323 or SIP); TypeConvertorL2X and TypeConvertorX2L
 * map between the two.
 * Each constant is written to XML under its own name, which value() also returns.
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum CallType {
    H323("H323"), SIP("SIP");

    private CallType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static CallType fromValue(String input) {
        return CallType.valueOf(input);
    }

    private final String value;
}
