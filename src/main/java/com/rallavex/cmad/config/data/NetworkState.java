/*
 * Holds a network type string and an IP address string exactly as given, including null, and
 * exposes them only through getters.
 */
package com.rallavex.cmad.config.data;

public class NetworkState {
	private String mType;

	private String mIpaddr;

	public NetworkState(String type, String addr) {
		mType = type;
		mIpaddr = addr;
	}

	public String getType() {
		return mType;
	}

	public String getIpAddr() {
		return mIpaddr;
	}
}
