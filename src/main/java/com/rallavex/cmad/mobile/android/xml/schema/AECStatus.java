/*
 * Two-valued status enum bound to the schema namespace for Simple XML; each constant's text equals
 * its name, so value() and fromValue round-trip.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum AECStatus {
	BAD("BAD"), GOOD("GOOD");

	private final String value;

	AECStatus(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static AECStatus fromValue(final String v) {
		return AECStatus.valueOf(v);
	}
}
