/*
 * Content-sharing states for the schema's XML: UnSupported, idle, isSending and isReceiving. The
 * mixed casing is part of the text, and fromValue matches it exactly, so "Idle" is rejected.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum ContentStatus {
	UnSupported("UnSupported"), idle("idle"), isSending("isSending"), isReceiving(
			"isReceiving");

	private final String value;

	ContentStatus(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static ContentStatus fromValue(final String v) {
		return ContentStatus.valueOf(v);
	}
}
