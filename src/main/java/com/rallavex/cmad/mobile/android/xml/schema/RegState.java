package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for RegState.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="RegState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="State_Registering"/>
 *     &lt;enumeration value="State_Registered"/>
 *     &lt;enumeration value="State_RegisterFailed"/>
 *     &lt;enumeration value="State_UnRegistering"/>
 *     &lt;enumeration value="State_UnRegistered"/>
 *     &lt;enumeration value="State_UnRegisterFailed"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum RegState {

    /**
     * Six states in register and unregister pairs: in progress, done and failed. The XML text for
     * each is its constant name.
     */
    State_Registering("State_Registering"), State_Registered("State_Registered"), State_RegisterFailed(
            "State_RegisterFailed"), State_UnRegistering("State_UnRegistering"), State_UnRegistered(
            "State_UnRegistered"), State_UnRegisterFailed(
            "State_UnRegisterFailed");

    private final String value;

    RegState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Throws on anything but an exact constant name, including null, so callers parsing external
     * text must handle the exception.
     */
    public static RegState fromValue(String v) {
        return valueOf(v);
    }

}
