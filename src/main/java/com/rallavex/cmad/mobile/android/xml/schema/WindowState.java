/*
 * Lists five window states, including camera start and stop, as schema enum values whose strings
 * match their names.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum WindowState {
    TOP("TOP"), NORMAL("NORMAL"), INVISIBLE("INVISIBLE"), START_CAMERA("START_CAMERA"), STOP_CAMERA("STOP_CAMERA");

    private WindowState(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Delegates to valueOf, so matching is exact and case-sensitive, and unmatched input throws
     * IllegalArgumentException.
     */
    public static WindowState fromValue(String input) {
        return WindowState.valueOf(input);
    }

    private final String value;
}
