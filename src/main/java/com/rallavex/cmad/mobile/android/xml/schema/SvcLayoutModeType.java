package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for SvcLayoutModeType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="SvcLayoutModeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SVC_LAYOUT_MODE_UNKNOWN"/>
 *     &lt;enumeration value="SVC_LAYOUT_MODE_AVC"/>
 *     &lt;enumeration value="SVC_LAYOUT_MODE_1_X_1"/>
 *     &lt;enumeration value="SVC_LAYOUT_MODE_1_X_2"/>
 *     &lt;enumeration value="SVC_LAYOUT_MODE_1_P_2"/>
 *     &lt;enumeration value="SVC_LAYOUT_MODE_2_X_2"/>
 *     &lt;enumeration value="SVC_LAYOUT_MODE_1_P_3"/>
 *     &lt;enumeration value="SVC_LAYOUT_MODE_1_P_5"/>
 *     &lt;enumeration value="SVC_LAYOUT_MODE_3_X_3"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum SvcLayoutModeType {

    /**
     * Constant names equal the schema strings, including the SVC_LAYOUT_MODE_ prefix and the
     * underscore-separated digits, so value() and name() agree. SVC_LAYOUT_MODE_UNKNOWN is an
     * ordinary constant and is returned only for that exact text.
     */
    SVC_LAYOUT_MODE_UNKNOWN("SVC_LAYOUT_MODE_UNKNOWN"), SVC_LAYOUT_MODE_AVC(
            "SVC_LAYOUT_MODE_AVC"), SVC_LAYOUT_MODE_1_X_1(
            "SVC_LAYOUT_MODE_1_X_1"), SVC_LAYOUT_MODE_1_X_2(
            "SVC_LAYOUT_MODE_1_X_2"), SVC_LAYOUT_MODE_1_P_2(
            "SVC_LAYOUT_MODE_1_P_2"), SVC_LAYOUT_MODE_2_X_2(
            "SVC_LAYOUT_MODE_2_X_2"), SVC_LAYOUT_MODE_1_P_3(
            "SVC_LAYOUT_MODE_1_P_3"), SVC_LAYOUT_MODE_1_P_5(
            "SVC_LAYOUT_MODE_1_P_5"), SVC_LAYOUT_MODE_3_X_3(
            "SVC_LAYOUT_MODE_3_X_3");

    private final String value;

    SvcLayoutModeType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * There is no fallback to SVC_LAYOUT_MODE_UNKNOWN. Unlisted text throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static SvcLayoutModeType fromValue(String v) {
        return valueOf(v);
    }

}
