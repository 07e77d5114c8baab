/*
 * Same shape as the call statistics request under a different root name: an optional call id and
 * an optional filter string, both kept as given.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="GetSVCMediaStatisticsReq")
public class GetSVCMediaStatisticsReq{
	/**
	 * This is null when the callId element is absent.
	 */
	@Element(required=false)
	private String callId;
	public void setCallId(String callId){
		this.callId=callId;
	}
	
	public String getCallId(){
		return callId;
	}
	@Element(required=false)
	private String filter;
	public void setFilter(String filter){
		this.filter=filter;
	}
	
	public String getFilter(){
		return filter;
	}
}
