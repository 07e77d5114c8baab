/*
 * Identifiers for call-window interface components, written to and read from XML as their own
 * names in the schema namespace. Constants fall into families by prefix, such as BTN_, TIP_ and
 * MNU_. Several BTN_ entries have a matching TIP_ entry, for example HANGUP, CHAT, MUTE, CONTENT
 * and CAMERA.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root
@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
public enum ComponentId {
	/**
	 * MUTE, PIP and FULLSCREEN each carry two tip constants, one plain and one ending in _STOP.
	 * The four ICON_MUTED_ constants cover every NEAR/NONEAR and FAR/NOFAR combination.
	 */
	LBL_TITLE("LBL_TITLE"), BTN_CLOSE("BTN_CLOSE"), BTN_HANGUP("BTN_HANGUP"), BTN_CHAT(
			"BTN_CHAT"), BTN_MUTE("BTN_MUTE"), BAR_VOLUME("BAR_VOLUME"), BTN_CONTENT(
			"BTN_CONTENT"), BTN_PIP("BTN_PIP"), BTN_FULLSCREEN(
			"BTN_FULLSCREEN"), BTN_FECC("BTN_FECC"), BTN_TONEPAD("BTN_TONEPAD"), BTN_CALL(
			"BTN_CALL"), LBL_CALLER("LBL_CALLER"), TXT_CALLER("TXT_CALLER"), BTN_ANSWER(
			"BTN_ANSWER"), BTN_IGNORE("BTN_IGNORE"), LBL_CALLSTATUS(
			"LBL_CALLSTATUS"), TIP_HANGUP("TIP_HANGUP"), TIP_CHAT("TIP_CHAT"), TIP_MUTE(
			"TIP_MUTE"), TIP_MUTE_STOP("TIP_MUTE_STOP"), TIP_VOLUME(
			"TIP_VOLUME"), TIP_CONTENT("TIP_CONTENT"), TIP_PIP("TIP_PIP"), TIP_PIP_STOP(
			"TIP_PIP_STOP"), TIP_FULLSCREEN("TIP_FULLSCREEN"), TIP_FULLSCREEN_STOP(
			"TIP_FULLSCREEN_STOP"), TIP_FECC("TIP_FECC"), TIP_TONEPAD(
			"TIP_TONEPAD"), TIP_CALL("TIP_CALL"), TIP_CALLER("TIP_CALLER"), TIP_ANSWER(
			"TIP_ANSWER"), TIP_IGNORE("TIP_IGNORE"), MNU_PREFERENCES(
			"MNU_PREFERENCES"), MNU_CALLLOG("MNU_CALLLOG"), MNU_HELP(
			"MNU_HELP"), MNU_ABOUT("MNU_ABOUT"), MNU_SIGHOUT("MNU_SIGHOUT"), MNU_CLOSE(
			"MNU_CLOSE"), MNU_EXIT("MNU_EXIT"), ICON_MUTED_NEAR_FAR(
			"ICON_MUTED_NEAR_FAR"), ICON_MUTED_NEAR_NOFAR(
			"ICON_MUTED_NEAR_NOFAR"), ICON_MUTED_NONEAR_FAR(
			"ICON_MUTED_NONEAR_FAR"), ICON_MUTED_NONEAR_NOFAR(
			"ICON_MUTED_NONEAR_NOFAR"), TITLE_CONTENT("TITLE_CONTENT"), AUDIO_ONLY_IMAGE(
			"AUDIO_ONLY_IMAGE"), BTN_CAMERA("BTN_CAMERA"), TIP_CAMERA(
			"TIP_CAMERA"), LBL_CALLTYPE("LBL_CALLTYPE"), TXT_CALLTYPE(
			"TXT_CALLTYPE");

	/**
	 * Each value equals its constant's name, so renaming a constant changes the XML text as well
	 * as the Java name.
	 */
	private final String value;

	ComponentId(final String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}

	/**
	 * Matches on the exact constant name; an unknown id throws IllegalArgumentException and null
	 * throws NullPointerException.
	 */
	public static ComponentId fromValue(final String v) {
		return ComponentId.valueOf(v);
	}
}
