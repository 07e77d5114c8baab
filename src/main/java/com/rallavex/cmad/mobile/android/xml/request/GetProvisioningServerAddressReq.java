/*
 * Binds a GetProvisioningServerAddressReq message whose only content is an optional filter string;
 * a missing element on read leaves the filter null.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="GetProvisioningServerAddressReq")
public class GetProvisioningServerAddressReq{
	@Element(required=false)
	private String filter;
	public void setFilter(String filter){
		this.filter=filter;
	}
	
	public String getFilter(){
		return filter;
	}
}
