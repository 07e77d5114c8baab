/*
 * Maps the GetMPLogLevelResp root element, which holds one optional nested LogLevel element bound
 * to the schema's LogLevel type.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetMPLogLevelResp")
public class GetMPLogLevelResp {
	
	/**
	 * The element name is given explicitly as LogLevel, so the field name's casing does not
	 * matter; it stays null when the element is missing.
	 */
	@Element(name="LogLevel", required=false)
	private LogLevel logLevel;

	public void setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
	}

	public LogLevel getLogLevel() {
		return logLevel;
	}
	
}
