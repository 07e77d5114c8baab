/*
 * Maps a PopupCameraPropertyAdvancedSettingsReq element to a bean carrying one int, windowHandle.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "PopupCameraPropertyAdvancedSettingsReq")
public class PopupCameraPropertyAdvancedSettingsReq {

	/**
	 * As a primitive it defaults to 0, so a missing element and an explicit 0 read back the same.
	 */
	@Element(required = false)
	private int windowHandle;

	public void setWindowHandle(int value) {
		this.windowHandle = value;
	}

	public int getWindowHandle() {
		return this.windowHandle;
	}

}
