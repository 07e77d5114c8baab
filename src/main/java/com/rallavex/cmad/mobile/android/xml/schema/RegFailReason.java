package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for RegFailReason.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="RegFailReason">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="RegFail_DuplicateAlias"/>
 *     &lt;enumeration value="RegFail_Timeout"/>
 *     &lt;enumeration value="RegFail_UnKnown"/>
 *     &lt;enumeration value="RegFail_AuthFailed"/>
 *     &lt;enumeration value="RegFail_ServerError"/>
 *     &lt;enumeration value="RegFail_ServerReject"/>
 *     &lt;enumeration value="RegFail_LostConnection"/>
 *     &lt;enumeration value="RegFail_ConfigError"/>
 *     &lt;enumeration value="RegFail_FinalFailed"/>
 *     &lt;enumeration value="RegFail_TlsCertError"/>
 *     &lt;enumeration value="RegFail_ResourceUnavailable"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum RegFailReason {

    /**
     * Constant names are the schema strings verbatim, including the mixed casing of
     * RegFail_UnKnown and RegFail_TlsCertError. valueOf needs that exact casing, so
     * "RegFail_Unknown" would not resolve. Reordering changes only ordinal(), not the XML text.
     */
    RegFail_DuplicateAlias("RegFail_DuplicateAlias"), RegFail_Timeout(
            "RegFail_Timeout"), RegFail_UnKnown("RegFail_UnKnown"), RegFail_AuthFailed(
            "RegFail_AuthFailed"), RegFail_ServerError("RegFail_ServerError"), RegFail_ServerReject(
            "RegFail_ServerReject"), RegFail_LostConnection(
            "RegFail_LostConnection"), RegFail_ConfigError(
            "RegFail_ConfigError"), RegFail_FinalFailed("RegFail_FinalFailed"), RegFail_TlsCertError(
            "RegFail_TlsCertError"), RegFail_ResourceUnavailable(
            "RegFail_ResourceUnavailable");

    private final String value;

    RegFailReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * There is no fallback. Text outside the eleven listed values throws IllegalArgumentException
     * instead of mapping to RegFail_UnKnown, and null throws NullPointerException.
     */
    public static RegFailReason fromValue(String v) {
        return valueOf(v);
    }

}
