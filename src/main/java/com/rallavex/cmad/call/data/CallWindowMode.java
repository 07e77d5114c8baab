/*
 * Lists the three modes a call window can be opened in.
 */
package com.rallavex.cmad.call.data;

public enum CallWindowMode{
	PREVIEW,
	DIALOUT,
	INCOMING_CALL,
}
