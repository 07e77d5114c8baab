/*
 * Directory service operation kinds, REGISTER, UNREGISTER and NOTIFY, written as XML text in the
 * schema namespace. fromValue converts text back by exact, case-sensitive constant name and throws
 * for anything else.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum DirectoryServiceOperationType {
	REGISTER("REGISTER"), UNREGISTER("UNREGISTER"), NOTIFY("NOTIFY");

	private final String value;

	DirectoryServiceOperationType(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static DirectoryServiceOperationType fromValue(final String v) {
		return DirectoryServiceOperationType.valueOf(v);
	}
}
