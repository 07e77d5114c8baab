/*
 * Maps a PlayWavFileReq element to a bean with one optional path string, left null when the
 * element is absent.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "PlayWavFileReq")
public class PlayWavFileReq {

	@Element(required = false)
	private String path;

	public void setPath(String value) {
		this.path = value;
	}

	public String getPath() {
		return this.path;
	}

}
