/*
 * Audio-and-video versus audio-only call mode for the schema's XML. Each constant's text is its
 * own name, which fromValue matches exactly through valueOf, throwing on any other string.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum CallMode {
	CallMode_AudioVideo("CallMode_AudioVideo"), CallMode_AudioOnly(
			"CallMode_AudioOnly");

	private final String value;

	CallMode(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static CallMode fromValue(final String v) {
		return CallMode.valueOf(v);
	}
}
