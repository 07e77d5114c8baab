/*
 * Callback receiving the new IP address string after a network change.
 */
package com.rallavex.cmad.mobile.android.gatekeeper;

import java.util.EventListener;

public interface NetworkChangeListener extends EventListener{

	public void stateChanged(String newIp);
}
