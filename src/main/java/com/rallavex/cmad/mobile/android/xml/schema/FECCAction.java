/*
 * Three FECC action constants, START, STOP and CONTINUE, carried as XML text; value() and
 * fromValue convert between constants and their identical names, rejecting unknown text.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum FECCAction {
	START("START"), STOP("STOP"), CONTINUE("CONTINUE");

	private final String value;

	FECCAction(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static FECCAction fromValue(final String v) {
		return FECCAction.valueOf(v);
	}
}
