/*
 * Lists the two mute targets, Mic and Speaker, as schema enum values whose strings equal their
 * constant names.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum SystemMuteDevice {
    Mic("Mic"), Speaker("Speaker");

    private SystemMuteDevice(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Matches by constant name via valueOf, so any other string throws IllegalArgumentException.
     */
    public static SystemMuteDevice fromValue(String input) {
        return SystemMuteDevice.valueOf(input);
    }

    private final String value;
}
