package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.SvcVideoChannelParam;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The channel status is changed.
 * 
 */
@Default
@Root(name = "ChannelStatusChangedReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class ChannelStatusChangedReq {

	/**
	 * Video channel parameters.
	 * 
	 */
	@Element(name = "SvcVideoChannelParam", required = false)
	private SvcVideoChannelParam svcVideoChannelParam;

	/**
	 * Sets the property named {@code svcVideoChannelParam} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setSvcVideoChannelParam(SvcVideoChannelParam value) {
		// The element name SvcVideoChannelParam is set by the annotation. Null leaves it out when
		// written.
		this.svcVideoChannelParam = value;
	}

	/**
	 * Gets the property named {@code svcVideoChannelParam}.
	 * 
	 * @return the property named {@code svcVideoChannelParam}
	 */
	public SvcVideoChannelParam getSvcVideoChannelParam() {
		// Returns the stored object itself, so changes made through it alter this request.
		return this.svcVideoChannelParam;
	}

}
