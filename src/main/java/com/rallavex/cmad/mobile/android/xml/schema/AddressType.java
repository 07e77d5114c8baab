/*
 * Kinds of address a value may carry, bound to the schema namespace for Simple XML. Each text
 * equals its constant name, which is what lets fromValue use valueOf.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum AddressType {
	IPADDRESS("IPADDRESS"), H_323_ALIAS("H_323_ALIAS"), E_164_NUMBER(
			"E_164_NUMBER"), URL("URL"), H_323_URL("H_323_URL"), SIP_URL(
			"SIP_URL");

	private final String value;

	AddressType(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	/**
	 * Unknown or differently cased text throws IllegalArgumentException, and null throws
	 * NullPointerException.
	 */
	public static AddressType fromValue(final String v) {
		return AddressType.valueOf(v);
	}
}
