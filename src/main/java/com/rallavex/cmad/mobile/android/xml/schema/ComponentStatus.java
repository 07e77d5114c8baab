package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Wire twin of call.data.ComponentStatus, sent in SetStatusReq.
 * Each constant is written to XML under its own name, which value() also returns.
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum ComponentStatus {
    ENABLED("ENABLED"), DISABLED("DISABLED"), INVISIBLE("INVISIBLE"), PRESSED("PRESSED");

    private ComponentStatus(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static ComponentStatus fromValue(String input) {
        return ComponentStatus.valueOf(input);
    }

    private final String value;
}
