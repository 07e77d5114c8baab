/*
 * Mutable bean that Simple XML maps to and from a Call element in the schema namespace. Every
 * field is optional, so a document may omit any of them; the accessors only read and write fields,
 * with no checks or conversion.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
@Root(name = "Call")
public class Call {

	@Element(required = false)
	private String callId;

	/**
	 * As primitives, rate, maxTerms and numTerms read as 0 and encrypted as false when their
	 * element is absent, which looks the same as an explicit zero or false.
	 */
	@Element(required = false)
	private int rate;

	@Element(required = false)
	private boolean encrypted;

	@Element(required = false)
	private int maxTerms;

	@Element(required = false)
	private int numTerms;

	/**
	 * Terminal ids appear as repeated terminalId entries with no wrapping element around them.
	 */
	@Element(required = false)
	@ElementList(inline = true, required = false, entry = "terminalId")
	private List<String> terminalId;

	public void setCallId(final String value) {
		this.callId = value;
	}

	public String getCallId() {
		return this.callId;
	}

	public void setRate(final int value) {
		this.rate = value;
	}

	public int getRate() {
		return this.rate;
	}

	public void setEncrypted(final boolean value) {
		this.encrypted = value;
	}

	public boolean getEncrypted() {
		return this.encrypted;
	}

	public void setMaxTerms(final int value) {
		this.maxTerms = value;
	}

	public int getMaxTerms() {
		return this.maxTerms;
	}

	public void setNumTerms(final int value) {
		this.numTerms = value;
	}

	public int getNumTerms() {
		return this.numTerms;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up here.
	 */
	public void setTerminalId(final List<String> value) {
		this.terminalId = value;
	}

	public List<String> getTerminalId() {
		return this.terminalId;
	}

}
