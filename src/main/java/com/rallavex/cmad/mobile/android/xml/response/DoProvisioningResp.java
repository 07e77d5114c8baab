/*
 * Binds the DoProvisioningResp root element in the response XML namespace, exposing a single
 * optional nested ProvisionMsg element mapped to its own schema class.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.ProvisionMsg;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="DoProvisioningResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class DoProvisioningResp {
	/**
	 * The XML child is named ProvisionMsg, not after the field; if the response omits it, this
	 * stays null, so check before dereferencing.
	 */
	@Element(name="ProvisionMsg",required=false)
	private ProvisionMsg provisionMsg;
	public void setProvisionMsg(ProvisionMsg value){
		this.provisionMsg=value;
	}
	public ProvisionMsg getProvisionMsg(){
		return this.provisionMsg;
	}
}
