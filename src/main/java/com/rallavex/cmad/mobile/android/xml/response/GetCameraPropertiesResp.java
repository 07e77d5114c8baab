/*
 * Binds the GetCameraPropertiesResp root element in the response XML namespace, exposing one
 * optional string child, properties.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetCameraPropertiesResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetCameraPropertiesResp {
	/**
	 * Stored as a single unparsed string; null when the response has no properties element.
	 */
	@Element(required=false)
	private String properties;
	public void setProperties(String value){
		this.properties=value;
	}
	public String getProperties(){
		return this.properties;
	}
}
