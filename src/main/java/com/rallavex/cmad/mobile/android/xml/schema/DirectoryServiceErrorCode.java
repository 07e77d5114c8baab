/*
 * Outcome codes for directory operations, exchanged as XML text in the schema namespace; SUCCESS
 * and CONTROL_ACK sit in the same enum as the error and limit codes. Each constant's text equals
 * its name, so fromValue can use valueOf, which throws IllegalArgumentException for unrecognised
 * text.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum DirectoryServiceErrorCode {
	SUCCESS("SUCCESS"), UNDEFINED_ERROR("UNDEFINED_ERROR"), CONNECTION_ERROR(
			"CONNECTION_ERROR"), AUTHENTICATE_ERROR("AUTHENTICATE_ERROR"), REGISTER_ERROR(
			"REGISTER_ERROR"), CONTROL_ACK("CONTROL_ACK"), TIMELIMIT_EXCEEDED(
			"TIMELIMIT_EXCEEDED"), SIZELIMIT_EXCEEDED("SIZELIMIT_EXCEEDED"), FAILVERIFY_SRVCERT(
			"FAILVERIFY_SRVCERT");

	private final String value;

	DirectoryServiceErrorCode(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static DirectoryServiceErrorCode fromValue(final String v) {
		return DirectoryServiceErrorCode.valueOf(v);
	}
}
