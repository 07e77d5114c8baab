/*
 * Lists the five address forms a call target can take.
 */
package com.rallavex.cmad.call.data;

public enum CallAddressType {
	IPADDRESS, H323ALIAS, E164NUMBER, H323URL, SIPURL
}
