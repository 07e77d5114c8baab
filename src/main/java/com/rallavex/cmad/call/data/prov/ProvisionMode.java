/*
 * Enumerates four provisioning states, declared in this order, with no attached values.
 */
package com.rallavex.cmad.call.data.prov;

public enum ProvisionMode {
    SignedOut,
    Provisioning,
    Provisioned,
    ProvisionFailed
}
