package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Java class for ProvisionStatus.
 * <p/>
 * <p/>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p/>
 * 
 * <pre>
 * &lt;simpleType name="ProvisionStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="LOGIN_SUCCESS"/>
 *     &lt;enumeration value="LOGOUT_SUCCESS"/>
 *     &lt;enumeration value="PROVISION_START"/>
 *     &lt;enumeration value="PROVISION_SUCCESS"/>
 *     &lt;enumeration value="INVALID_CREDENTIAL"/>
 *     &lt;enumeration value="INVALID_SERVER"/>
 *     &lt;enumeration value="LICENSE_ERROR"/>
 *     &lt;enumeration value="NETWORK_ERROR"/>
 *     &lt;enumeration value="TIMEOUT"/>
 *     &lt;enumeration value="DATA_CORRUPTION"/>
 *     &lt;enumeration value="AUTOSEARCH_FAILURE"/>
 *     &lt;enumeration value="UNKNOWN_ERROR"/>
 *     &lt;enumeration value="SELF_CERT_ERROR"/>
 *     &lt;enumeration value="PEER_CERT_ERROR"/>
 *     &lt;enumeration value="EXCEED_DEVICE_COUNT_PER_USER"/>
 *     &lt;enumeration value="INACTIVE_USER"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum ProvisionStatus {

    /**
     * Login, logout and provision start/success values come first, then the failures. The constant
     * names double as the XML text, so renaming one changes the wire format, and input that still
     * uses the old name would no longer parse.
     */
    LOGIN_SUCCESS("LOGIN_SUCCESS"), LOGOUT_SUCCESS("LOGOUT_SUCCESS"), PROVISION_START(
            "PROVISION_START"), PROVISION_SUCCESS("PROVISION_SUCCESS"), INVALID_CREDENTIAL(
            "INVALID_CREDENTIAL"), INVALID_SERVER("INVALID_SERVER"), LICENSE_ERROR(
            "LICENSE_ERROR"), NETWORK_ERROR("NETWORK_ERROR"), TIMEOUT(
            "TIMEOUT"), DATA_CORRUPTION("DATA_CORRUPTION"), AUTOSEARCH_FAILURE(
            "AUTOSEARCH_FAILURE"), UNKNOWN_ERROR("UNKNOWN_ERROR"), SELF_CERT_ERROR(
            "SELF_CERT_ERROR"), PEER_CERT_ERROR("PEER_CERT_ERROR"), EXCEED_DEVICE_COUNT_PER_USER(
            "EXCEED_DEVICE_COUNT_PER_USER"), INACTIVE_USER("INACTIVE_USER");

    private final String value;

    ProvisionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * valueOf matches exactly, so an unlisted status throws instead of falling back to
     * UNKNOWN_ERROR. Null throws NullPointerException.
     */
    public static ProvisionStatus fromValue(String v) {
        return valueOf(v);
    }

}
