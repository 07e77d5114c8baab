/*
 * Defines a fixed set of call-disconnect causes, each pairing a label string with an Android
 * string resource id for the message shown to the user. Callers use the shared constants: toString
 * gives the label and getResID gives the resource to display. Causes built with only a label fall
 * back to the generic unknown-error resource. The class does not override equals, so a
 * deserialized copy is a separate object from the constant it came from.
 */
package com.rallavex.cmad.call.data;

import com.rallavex.cmad.mobile.base.R;

import java.io.Serializable;

public class DisconnectCause implements Serializable {
	private String type;
	private int resId;

	private final static String TYPE_NO_ANSWER = "No Answer";
	private final static String TYPE_BUSY = "Busy";
	private final static String TYPE_NOT_REACHABLE = "Not Reachable";
	private final static String TYPE_HANG_UP = "Hang Up";
	private final static String TYPE_ABORTED = "Aborted";
	private final static String TYPE_DEFLECTION = "Deflection";
	private final static String TYPE_SECURITY_DENIED = "Security Denied";
	private final static String TYPE_LOST_CONNECTION = "Lost Connection";
	private final static String TYPE_SYSTEM_BUSY = "System Busy";
	private final static String TYPE_NO_PERMISSION = "No Permission";
	private final static String TYPE_REV_MSG_ERROR = "REVMSGERROR";
	private final static String TYPE_TYPE_UNKNOWN = "Unknown Reason";

	/**
	 * From here on the labels are full phrases rather than short tags, and toString returns them
	 * unchanged.
	 */
	private final static String TYPE_AUTH_FAILED = "User name or password error";
	private final static String TYPE_SERVER_REJECTED = "Request rejected";
	private final static String TYPE_PEER_NOT_FOUND = "Far end not found";
	private final static String TYPE_UNABLE_PROCESS = "Far end unable to answer";
	private final static String TYPE_SERVER_ERROR = "Server error";
	private final static String TYPE_SYSTEM_INTERNAL_ERROR = "System Internal Error";

	public static final DisconnectCause NO_ANSWER = new DisconnectCause(
			TYPE_NO_ANSWER, R.string.NO_ANSWER);

	public static final DisconnectCause BUSY = new DisconnectCause(TYPE_BUSY,
			R.string.BUSY);

	public static final DisconnectCause NOT_REACHABLE = new DisconnectCause(
			TYPE_NOT_REACHABLE, R.string.UNREACHABLE);

	public static final DisconnectCause HANG_UP = new DisconnectCause(
			TYPE_HANG_UP, R.string.FAREND_HANGUPC);

	public static final DisconnectCause ABORTED = new DisconnectCause(
			TYPE_ABORTED, R.string.ABK_HANGUP);

	/**
	 * Built with the one-argument constructor, so its message resource is ERR_UNKNOWN.
	 */
	public static final DisconnectCause DEFLECTION = new DisconnectCause(
			TYPE_DEFLECTION);

	public static final DisconnectCause SECURITYDENIED = new DisconnectCause(
			TYPE_SECURITY_DENIED, R.string.SECURITY_CONFIG_ERROR);

	public static final DisconnectCause LOSTCONNECTION = new DisconnectCause(
			TYPE_LOST_CONNECTION, R.string.CAUSE154SHORT);

	/**
	 * Also label-only, so it falls back to ERR_UNKNOWN.
	 */
	public static final DisconnectCause SYSTEM_BUSY = new DisconnectCause(
			TYPE_SYSTEM_BUSY);

	public static final DisconnectCause NOPERMISSION = new DisconnectCause(
			TYPE_NO_PERMISSION, R.string.ACCESS_DENIEDC);

	public static final DisconnectCause UNKNOWN = new DisconnectCause(
			TYPE_TYPE_UNKNOWN, R.string.ERR_UNKNOWN);

	public static final DisconnectCause AUTH_FAILED = new DisconnectCause(
			TYPE_AUTH_FAILED, R.string.USERNAME_PW_ERR);

	public static final DisconnectCause SERVER_REJECTED = new DisconnectCause(
			TYPE_SERVER_REJECTED, R.string.REQUEST_REJECTED);

	public static final DisconnectCause PEER_NOT_FOUND = new DisconnectCause(
			TYPE_PEER_NOT_FOUND, R.string.RPM_FAREND_NOT_FOUND);

	public static final DisconnectCause UNABLE_PROCESS = new DisconnectCause(
			TYPE_UNABLE_PROCESS, R.string.FAREND_CANNOT_ANSWER);

	public static final DisconnectCause SERVER_ERROR = new DisconnectCause(
			TYPE_SERVER_ERROR, R.string.SERV_ERR);

	/**
	 * Label-only as well, so getResID returns ERR_UNKNOWN.
	 */
	public static final DisconnectCause INTERNAL_ERROR = new DisconnectCause(
			TYPE_SYSTEM_INTERNAL_ERROR);
	
	private static final long serialVersionUID = -2374960856939969536L;

	/**
	 * Used when no specific message exists; the resource id defaults to R.string.ERR_UNKNOWN.
	 */
	public DisconnectCause(String type) {
		this.type = type;
		this.resId = R.string.ERR_UNKNOWN;
	}

	public DisconnectCause(String type, int resID) {
		this.type = type;
		this.resId = resID;
	}

	/**
	 * Returns the string resource id to look up for display, not the text itself.
	 */
	public int getResID() {
		return resId;
	}

	@Override
	public String toString() {
		// Returns the raw label, for example "Busy" for BUSY, so code that logs or compares the
		// result sees these exact strings.
		return type;
	}
}
