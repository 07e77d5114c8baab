package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for RecordPlaybackAction.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="RecordPlaybackAction">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="START"/>
 *     &lt;enumeration value="STOP"/>
 *     &lt;enumeration value="PAUSE"/>
 *     &lt;enumeration value="RESUME"/>
 *     &lt;enumeration value="RELOCATE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum RecordPlaybackAction {

    /**
     * Five actions whose XML text equals the constant name, so value() and name() return the same
     * string.
     */
    START("START"), STOP("STOP"), PAUSE("PAUSE"), RESUME("RESUME"), RELOCATE(
            "RELOCATE");

    private final String value;

    RecordPlaybackAction(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * valueOf is case-sensitive, so "start" or an unlisted action throws IllegalArgumentException.
     * Null throws NullPointerException.
     */
    public static RecordPlaybackAction fromValue(String v) {
        return valueOf(v);
    }

}
