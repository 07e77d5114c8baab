/*
 * Callback interface for receiving provisioning mode change events.
 */
package com.rallavex.cmad.mobile.android.prov;

import java.util.EventListener;

public interface ProvStateChangedListener extends EventListener {
	public void onStateChange(ProvStateChangedEvent event);
}
