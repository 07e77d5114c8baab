/*
 * Binds a GetContactsReq message with three optional string elements, group, type and pattern; the
 * bean stores them as given and does no matching itself.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="GetContactsReq")
public class GetContactsReq{
	@Element(required=false)
	private String group;
	public void setGroup(String group){
		this.group=group;
	}
	
	public String getGroup(){
		return group;
	}
	@Element(required=false)
	private String type;
	public void setType(String type){
		this.type=type;
	}
	
	public String getType(){
		return type;
	}
	/**
	 * Any of the three may be null, and a null one is left out of the written message because each
	 * element is optional.
	 */
	@Element(required=false)
	private String pattern;
	public void setPattern(String pattern){
		this.pattern=pattern;
	}
	
	public String getPattern(){
		return pattern;
	}
}
