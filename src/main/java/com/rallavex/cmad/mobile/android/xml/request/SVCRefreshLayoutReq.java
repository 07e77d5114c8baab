/*
 * Maps an SVCRefreshLayoutReq element to a bean describing a layout as a SvcLayoutModeType, a
 * channel count, a speaker ssrc, a list of SvcVideoChannelParam entries and a terminal id. The
 * Simple framework reads and writes the fields directly, and the accessors are plain.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.SvcLayoutModeType;
import com.rallavex.cmad.mobile.android.xml.schema.SvcVideoChannelParam;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "SVCRefreshLayoutReq")
public class SVCRefreshLayoutReq {

	/**
	 * The element is named SvcLayoutModeType, not layoutMode.
	 */
	@Element(name = "SvcLayoutModeType", required = false)
	private SvcLayoutModeType layoutMode;

	public void setLayoutMode(SvcLayoutModeType value) {
		this.layoutMode = value;
	}

	public SvcLayoutModeType getLayoutMode() {
		return this.layoutMode;
	}

	/**
	 * No code here ties chanNum to the size of the svcVideoChannelParam list; the two are set
	 * independently.
	 */
	@Element(required = false)
	private int chanNum;

	public void setChanNum(int value) {
		this.chanNum = value;
	}

	public int getChanNum() {
		return this.chanNum;
	}

	/**
	 * Defaults to 0 when the element is absent, like chanNum.
	 */
	@Element(required = false)
	private int speakerSSRC;

	public void setSpeakerSSRC(int value) {
		this.speakerSSRC = value;
	}

	public int getSpeakerSSRC() {
		return this.speakerSSRC;
	}

	/**
	 * Annotated as an inline list of SvcVideoChannelParam entries; the setter stores the given
	 * list itself, not a copy.
	 */
	@Element(name = "SvcVideoChannelParam", required = false)
	@ElementList(inline = true, entry = "SvcVideoChannelParam", required = false)
	private List<SvcVideoChannelParam> svcVideoChannelParam;

	public void setSvcVideoChannelParam(List<SvcVideoChannelParam> value) {
		this.svcVideoChannelParam = value;
	}

	public List<SvcVideoChannelParam> getSvcVideoChannelParam() {
		return this.svcVideoChannelParam;
	}

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

}
