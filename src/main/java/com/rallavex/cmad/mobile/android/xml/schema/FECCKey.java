/*
 * Eight FECC key constants: four directions, zoom in and out, and mute and unmute, each serialised
 * as its own name. fromValue uses valueOf, so lowercase text such as "up" throws.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum FECCKey {
	UP("UP"), DOWN("DOWN"), LEFT("LEFT"), RIGHT("RIGHT"), ZOOMIN("ZOOMIN"), ZOOMOUT(
			"ZOOMOUT"), MUTE("MUTE"), UNMUTE("UNMUTE");

	private final String value;

	FECCKey(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	public static FECCKey fromValue(final String v) {
		return FECCKey.valueOf(v);
	}
}
