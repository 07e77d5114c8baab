/*
 * Lists the result codes a directory-service operation can report.
 */
package com.rallavex.cmad.call.data;

public enum DirectoryServiceErrorCode {
	SUCCESS, UNDEFINED_ERROR, CONNECTION_ERROR, AUTHENTICATE_ERROR, REGISTER_ERROR, CONTROL_ACK
	, TIMELIMIT_EXCEEDED, SIZELIMIT_EXCEEDED, FAILVERIFY_SRVCERT;
}
