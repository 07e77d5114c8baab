/*
 * Call window states, preview, dial-out and incoming call, exchanged as XML text in the schema
 * namespace. fromValue resolves by constant name through valueOf, which works because each text
 * equals its name.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum CallWindowMode {
	PREVIEW("PREVIEW"), DIALOUT("DIALOUT"), INCOMING_CALL("INCOMING_CALL");

	private final String value;

	CallWindowMode(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static CallWindowMode fromValue(final String v) {
		return CallWindowMode.valueOf(v);
	}
}
