/*
 * Callback that GateKeeperStatus invokes with itself on each effective change and once when the
 * listener is added.
 */
package com.rallavex.cmad.mobile.android.gatekeeper;

public interface GateKeeperStatusListener {
    void onChange(final GateKeeperStatus status);
}
