/*
 * Lists the four display states a UI component can be in.
 */
package com.rallavex.cmad.call.data;

public enum ComponentStatus {
	ENABLED, DISABLED, INVISIBLE, PRESSED;
}
