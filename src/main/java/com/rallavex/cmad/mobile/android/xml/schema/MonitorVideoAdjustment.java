package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for MonitorVideoAdjustment.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="MonitorVideoAdjustment">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="VIDEO_ADJUSTMENT_NORMAL"/>
 *     &lt;enumeration value="VIDEO_ADJUSTMENT_ZOOM"/>
 *     &lt;enumeration value="VIDEO_ADJUSTMENT_STRETCH"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum MonitorVideoAdjustment {

    /**
     * Each value string equals its constant name, so value() and name() give the same text, and
     * the XML uses exactly these three strings.
     */
    VIDEO_ADJUSTMENT_NORMAL("VIDEO_ADJUSTMENT_NORMAL"), VIDEO_ADJUSTMENT_ZOOM(
            "VIDEO_ADJUSTMENT_ZOOM"), VIDEO_ADJUSTMENT_STRETCH(
            "VIDEO_ADJUSTMENT_STRETCH");

    private final String value;

    MonitorVideoAdjustment(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Delegates to valueOf, which is case-sensitive. Unknown text throws IllegalArgumentException,
     * and null throws NullPointerException.
     */
    public static MonitorVideoAdjustment fromValue(String v) {
        return valueOf(v);
    }

}
