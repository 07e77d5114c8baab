/*
 * Two-valued call direction: incoming or outgoing.
 */
package com.rallavex.cmad.mobile.android.callstate;

public enum Direction {
	INCOMING, OUT
}
