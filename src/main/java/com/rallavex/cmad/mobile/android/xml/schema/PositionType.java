package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for PositionType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="PositionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PositionType_Signal"/>
 *     &lt;enumeration value="PositionType_Left"/>
 *     &lt;enumeration value="PositionType_Right"/>
 *     &lt;enumeration value="PositionType_Top"/>
 *     &lt;enumeration value="PositionType_Bottom"/>
 *     &lt;enumeration value="PositionType_Duplicate"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum PositionType {

    /**
     * Constant names carry the PositionType_ prefix because they must equal the schema strings
     * verbatim, and value() returns the same text as name(). Reordering changes only ordinal().
     */
    PositionType_Signal("PositionType_Signal"), PositionType_Left(
            "PositionType_Left"), PositionType_Right("PositionType_Right"), PositionType_Top(
            "PositionType_Top"), PositionType_Bottom("PositionType_Bottom"), PositionType_Duplicate(
            "PositionType_Duplicate");

    private final String value;

    PositionType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. An unlisted or null string throws rather than returning a
     * default.
     */
    public static PositionType fromValue(String v) {
        return valueOf(v);
    }

}
