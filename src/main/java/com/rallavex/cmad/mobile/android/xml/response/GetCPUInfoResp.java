/*
 * Binds the GetCPUInfoResp root element in the response XML namespace, exposing one optional
 * string child, cpuInfo.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetCPUInfoResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetCPUInfoResp {
	/**
	 * Kept as uninterpreted text; null when the response carries no cpuInfo element.
	 */
	@Element(required=false)
	private String cpuInfo;
	public void setCpuInfo(String value){
		this.cpuInfo=value;
	}
	public String getCpuInfo(){
		return this.cpuInfo;
	}
}
