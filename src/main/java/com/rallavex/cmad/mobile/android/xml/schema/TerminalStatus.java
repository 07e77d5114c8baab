/*
 * Enumerates thirteen terminal call states, each carrying a string identical to its constant name,
 * so the output of value() parses back through fromValue().
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum TerminalStatus {
    IDLE("IDLE"),
    OFFERING("OFFERING"), PROCEEDING("PROCEEDING"), RINGBACK("RINGBACK"), CONNECTED("CONNECTED"), DISCONNECTED("DISCONNECTED"), INIT(
            "INIT"), DIALTONE("DIALTONE"), TRANSFERING("TRANSFERING"), WAITADDRESSACK("WAITADDRESSACK"), HELD("HELD"), HOLD("HOLD"),
            DOUBLEHOLD("DOUBLEHOLD");

    private TerminalStatus(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * valueOf matches the name case-sensitively, so "held" throws IllegalArgumentException and
     * null throws NullPointerException.
     */
    public static TerminalStatus fromValue(String input) {
        return TerminalStatus.valueOf(input);
    }

    private final String value;
}
