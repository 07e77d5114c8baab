/*
 * Wraps one GdsConfig object as the nested GdsConfig element of a GDSInitReq message; Simple XML
 * serializes that object by its own mapping.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.GdsConfig;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="GDSInitReq")
public class GDSInitReq{
	/**
	 * This stays null when the GdsConfig element is missing on read.
	 */
	@Element(required=false, name="GdsConfig")
	private GdsConfig gdsConfig;
	public void setGdsConfig(GdsConfig gdsConfig){
		this.gdsConfig=gdsConfig;
	}
	
	public GdsConfig getGdsConfig(){
		return gdsConfig;
	}
}
