package com.rallavex.cmad.call.events;

/**
 * Sent when the LOGIN configuration group changed: the changed keys (e.g. "email_address",
 * "server_address") and their new values, as parallel arrays.
 */
public class ProvisionInfoChangeEvent extends CMADEvent {

    private static final long serialVersionUID = 2285309733486161029L;

    public static final String TYPE = "ProvisionInfoChangeEvent";

    private String[] keys;
    private String[] values;

    public ProvisionInfoChangeEvent() {
        super(TYPE);
    }

    public String[] getKeys() {
        return keys;
    }

    public void setKeys(String[] keys) {
        this.keys = keys;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
