/*
 * Reasons a call ended, exchanged as XML text in the schema namespace. There are sixteen
 * constants, and each one's text is its own name; value() returns that text and fromValue maps it
 * back through valueOf.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum DisconnectCause {
	NOANSWER("NOANSWER"), BUSY("BUSY"), UNREACHABLE("UNREACHABLE"), HANGUP(
			"HANGUP"), ABORTED("ABORTED"), DEFLECTION("DEFLECTION"), SECURITYDENIED(
			"SECURITYDENIED"), LOSTCONNECTION("LOSTCONNECTION"), NOPERMISSION(
			"NOPERMISSION"), UNKNOWN("UNKNOWN"), AUTHFAILED("AUTHFAILED"), SERVERREJECTED(
			"SERVERREJECTED"), PEERNOTFOUND("PEERNOTFOUND"), UNABLEPROCESS(
			"UNABLEPROCESS"), SERVERERROR("SERVERERROR"), ICECHECKFAIL(
			"ICECHECKFAIL");

	private final String value;

	DisconnectCause(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	/**
	 * Cause text outside this set throws IllegalArgumentException instead of mapping to UNKNOWN.
	 */
	public static DisconnectCause fromValue(final String v) {
		return DisconnectCause.valueOf(v);
	}
}
