package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for StreamId.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="StreamId">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ARX"/>
 *     &lt;enumeration value="ATX"/>
 *     &lt;enumeration value="PVRX"/>
 *     &lt;enumeration value="PVTX"/>
 *     &lt;enumeration value="CRX"/>
 *     &lt;enumeration value="CTX"/>
 *     &lt;enumeration value="AVRX"/>
 *     &lt;enumeration value="AVTX"/>
 *     &lt;enumeration value="ATRX"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum StreamId {

    /**
     * Constant names are the schema strings verbatim, and value() returns them unchanged. valueOf
     * is case-sensitive, so lower-case text does not match.
     */
    ARX("ARX"), ATX("ATX"), PVRX("PVRX"), PVTX("PVTX"), CRX("CRX"), CTX("CTX"), AVRX(
            "AVRX"), AVTX("AVTX"), ATRX("ATRX");

    private final String value;

    StreamId(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Throws IllegalArgumentException for any name outside these nine, misspellings included, and
     * NullPointerException for null.
     */
    public static StreamId fromValue(String v) {
        return valueOf(v);
    }

}
