/*
 * Single-constant enum naming the callRate setting in the schema's XML; value() returns "callRate"
 * and fromValue accepts only that exact text, throwing IllegalArgumentException otherwise.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum CallSettingsType {
	callRate("callRate");

	private final String value;

	CallSettingsType(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static CallSettingsType fromValue(final String v) {
		return CallSettingsType.valueOf(v);
	}
}
