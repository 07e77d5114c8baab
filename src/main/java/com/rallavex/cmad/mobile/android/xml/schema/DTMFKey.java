package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Wire twin of call.data.DTMFKey: the twelve keypad keys sent in SendDTMFKeyReq.
 * Each constant is written to XML under its own name, which value() also returns.
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum DTMFKey {
    ZERO("ZERO"), ONE("ONE"), TWO("TWO"), THREE("THREE"), FOUR("FOUR"), FIVE("FIVE"), SIX("SIX"), SEVEN("SEVEN"), EIGHT("EIGHT"), NINE("NINE"), STAR("STAR"), POUND("POUND");

    private DTMFKey(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static DTMFKey fromValue(String input) {
        return DTMFKey.valueOf(input);
    }

    private final String value;
}
