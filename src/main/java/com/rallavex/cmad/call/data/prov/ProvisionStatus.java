/*
 * Enumerates provisioning outcomes, from login and provisioning success to specific failures; each
 * string value equals its constant name.
 */
package com.rallavex.cmad.call.data.prov;

public enum ProvisionStatus {
    LOGIN_SUCCESS("LOGIN_SUCCESS"),
    LOGOUT_SUCCESS("LOGOUT_SUCCESS"),
    PROVISION_START("PROVISION_START"),
    PROVISION_SUCCESS ("PROVISION_SUCCESS"),
    CMA_NOT_FOUND("CMA_NOT_FOUND"),
    INVALID_CREDENTIAL("INVALID_CREDENTIAL"),
    INVALID_SERVER("INVALID_SERVER"),
    LICENSE_ERROR("LICENSE_ERROR"),
    NETWORK_ERROR("NETWORK_ERROR"),
    TIMEOUT("TIMEOUT"),
    DATA_CORRUPTION("DATA_CORRUPTION"),
    SELF_CERT_ERROR("SELF_CERT_ERROR"),
    PEER_CERT_ERROR("PEER_CERT_ERROR"),
    EXCEED_DEVICE_COUNT_PER_USER("EXCEED_DEVICE_COUNT_PER_USER"),
    INACTIVE_USER("INACTIVE_USER"),
    UNKNOWN_ERROR("UNKNOWN_ERROR");

    private final String value;

    ProvisionStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches by constant name, case-sensitively, and catches nothing: unknown text throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static ProvisionStatus fromValue(String v) {
        return valueOf(v);
    }
}
