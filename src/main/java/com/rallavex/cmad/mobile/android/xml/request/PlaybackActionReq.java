/*
 * Maps a PlaybackActionReq element to a bean pairing a RecordPlaybackAction with a file path
 * string.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.RecordPlaybackAction;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "PlaybackActionReq")
public class PlaybackActionReq {

	/**
	 * Serialized under the name RecordPlaybackAction, while filePath below keeps its field name as
	 * the element name.
	 */
	@Element(name = "RecordPlaybackAction", required = false)
	private RecordPlaybackAction action;

	public void setAction(RecordPlaybackAction value) {
		this.action = value;
	}

	public RecordPlaybackAction getAction() {
		return this.action;
	}

	@Element(required = false)
	private String filePath;

	public void setFilePath(String value) {
		this.filePath = value;
	}

	public String getFilePath() {
		return this.filePath;
	}

}
