package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for SpeakerType.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="SpeakerType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="RING_BACK"/>
 *     &lt;enumeration value="INCOMING_CALL"/>
 *     &lt;enumeration value="INCOMING_IM"/>
 *     &lt;enumeration value="CONTACT_OFFLINE"/>
 *     &lt;enumeration value="ADDED_ME"/>
 *     &lt;enumeration value="CONTACT_ONLINE"/>
 *     &lt;enumeration value="AUDIO_CALL_TEST"/>
 *     &lt;enumeration value="EARLY_MEDIA"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum SpeakerType {

    /**
     * Eight cases, each written to XML as its own constant name, and value() returns the same
     * string. The order sets ordinal() only and has no effect on the XML text.
     */
    RING_BACK("RING_BACK"), INCOMING_CALL("INCOMING_CALL"), INCOMING_IM(
            "INCOMING_IM"), CONTACT_OFFLINE("CONTACT_OFFLINE"), ADDED_ME(
            "ADDED_ME"), CONTACT_ONLINE("CONTACT_ONLINE"), AUDIO_CALL_TEST(
            "AUDIO_CALL_TEST"), EARLY_MEDIA("EARLY_MEDIA");

    private final String value;

    SpeakerType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup. Unlisted text throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static SpeakerType fromValue(String v) {
        return valueOf(v);
    }

}
