/*
 * Maps the GetProvisioningServerAddressResp root element, which carries one optional address text
 * value.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetProvisioningServerAddressResp")
public class GetProvisioningServerAddressResp {
	
	/**
	 * The address stays null when the element is absent, so callers must allow for no address.
	 */
	@Element(required=false)
	private String address;

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
	
}
