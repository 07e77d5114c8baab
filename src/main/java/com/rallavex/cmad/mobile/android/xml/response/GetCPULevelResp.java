/*
 * Binds the GetCPULevelResp root element in the response XML namespace, exposing one optional
 * integer child, cpuLevel.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetCPULevelResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetCPULevelResp {
	/**
	 * An int, so an absent cpuLevel reads back as 0, the same as a reported zero.
	 */
	@Element(required=false)
	private int cpuLevel;
	public void setCpuLevel(int value){
		this.cpuLevel=value;
	}
	public int getCpuLevel(){
		return this.cpuLevel;
	}
}
