/*
 * Maps a RecordActionReq element to a bean combining a terminal id, a RecordPlaybackAction, a
 * StreamId and a file path. The Simple framework reads and writes the fields directly, and any of
 * them may be absent.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.RecordPlaybackAction;
import com.rallavex.cmad.mobile.android.xml.schema.StreamId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "RecordActionReq")
public class RecordActionReq {

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * The schema-typed fields serialize under their type names, RecordPlaybackAction and StreamId,
	 * while terminalId and filePath use the field names.
	 */
	@Element(name = "RecordPlaybackAction", required = false)
	private RecordPlaybackAction action;

	public void setAction(RecordPlaybackAction value) {
		this.action = value;
	}

	public RecordPlaybackAction getAction() {
		return this.action;
	}

	@Element(name = "StreamId", required = false)
	private StreamId streamId;

	public void setStreamId(StreamId value) {
		this.streamId = value;
	}

	public StreamId getStreamId() {
		return this.streamId;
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
