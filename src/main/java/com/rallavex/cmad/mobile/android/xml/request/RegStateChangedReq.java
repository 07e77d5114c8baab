/*
 * Maps a RegStateChangedReq element to a bean reporting a registration change as a CallType, a
 * RegState, a RegFailReason and a registration id string. All four are optional and read back null
 * when absent.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.CallType;
import com.rallavex.cmad.mobile.android.xml.schema.RegFailReason;
import com.rallavex.cmad.mobile.android.xml.schema.RegState;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "RegStateChangedReq")
public class RegStateChangedReq {

	/**
	 * Each schema-typed field here serializes under its type name, while regId keeps its field
	 * name.
	 */
	@Element(name = "CallType", required = false)
	private CallType callType;

	public void setCallType(CallType value) {
		this.callType = value;
	}

	public CallType getCallType() {
		return this.callType;
	}

	@Element(name = "RegState", required = false)
	private RegState regState;

	public void setRegState(RegState value) {
		this.regState = value;
	}

	public RegState getRegState() {
		return this.regState;
	}

	/**
	 * Nothing in this class ties this value to regState, so any combination of the two can be set.
	 */
	@Element(name = "RegFailReason", required = false)
	private RegFailReason regFailReason;

	public void setRegFailReason(RegFailReason value) {
		this.regFailReason = value;
	}

	public RegFailReason getRegFailReason() {
		return this.regFailReason;
	}

	@Element(required = false)
	private String regId;

	public void setRegId(String value) {
		this.regId = value;
	}

	public String getRegId() {
		return this.regId;
	}

}
