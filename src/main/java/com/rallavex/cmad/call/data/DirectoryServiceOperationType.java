/*
 * Lists the three operation kinds sent to a directory service.
 */
package com.rallavex.cmad.call.data;

public enum DirectoryServiceOperationType {
	REGISTER, UNREGISTER, NOTIFY;
}
