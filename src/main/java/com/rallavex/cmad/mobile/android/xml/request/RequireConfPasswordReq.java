/*
 * Maps a RequireConfPasswordReq element to a bean naming a terminal by id and giving a
 * RequireConfPasswordCause.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.RequireConfPasswordCause;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "RequireConfPasswordReq")
public class RequireConfPasswordReq {

	@Element(required = false)
	private String terminalId;

	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * The field is called cause, but the XML element is RequireConfPasswordCause, so a document
	 * using a cause element would leave this null.
	 */
	@Element(name = "RequireConfPasswordCause", required = false)
	private RequireConfPasswordCause cause;

	public void setCause(RequireConfPasswordCause value) {
		this.cause = value;
	}

	public RequireConfPasswordCause getCause() {
		return this.cause;
	}

}
