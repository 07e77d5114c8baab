/*
 * Wraps one log level in a SetMPLogLevelReq root element in the request namespace; only the root
 * name sets it apart from SetControlLogLevelReq.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetMPLogLevelReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetMPLogLevelReq {
	/**
	 * Null leaves out the LogLevel element.
	 */
	@Element(name = "LogLevel", required = false)
	private LogLevel logLevel;
	
	
	public void setLogLevel(final LogLevel value) {
		this.logLevel = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link LogLevel }
	 *     
	 */
	public LogLevel getLogLevel() {
		return logLevel;
	}
}
