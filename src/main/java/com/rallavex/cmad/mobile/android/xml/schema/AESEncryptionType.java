/*
 * Encryption setting with three choices, ON, OFF and AUTO, written as XML text; value() gives the
 * constant's name and fromValue resolves that name back, case-sensitively.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum AESEncryptionType {
	ON("ON"), OFF("OFF"), AUTO("AUTO");

	private final String value;

	AESEncryptionType(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static AESEncryptionType fromValue(final String v) {
		return AESEncryptionType.valueOf(v);
	}
}
