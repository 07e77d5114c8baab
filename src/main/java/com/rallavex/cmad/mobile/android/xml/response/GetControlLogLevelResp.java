/*
 * Binds the GetControlLogLevelResp root element in the response XML namespace, exposing a single
 * optional nested LogLevel element mapped to its own schema class.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.LogLevel;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetControlLogLevelResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetControlLogLevelResp {
	/**
	 * The XML child is named LogLevel; it stays null when the response omits it, so check before
	 * dereferencing.
	 */
	@Element(name="LogLevel",required=false)
	private LogLevel logLevel;
	public void setLogLevel(LogLevel value){
		this.logLevel=value;
	}
	public LogLevel getLogLevel(){
		return this.logLevel;
	}
}
