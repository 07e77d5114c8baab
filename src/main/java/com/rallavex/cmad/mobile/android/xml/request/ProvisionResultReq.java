/*
 * Maps a ProvisionResultReq element to a bean wrapping a single ProvisionSetting from the schema
 * package.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.ProvisionSetting;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "ProvisionResultReq")
public class ProvisionResultReq {

	/**
	 * Written as a ProvisionSetting child element; the getter returns the same object that was
	 * set, so edits to it change this request.
	 */
	@Element(name = "ProvisionSetting", required = false)
	private ProvisionSetting provisionSetting;

	public void setProvisionSetting(ProvisionSetting value) {
		this.provisionSetting = value;
	}

	public ProvisionSetting getProvisionSetting() {
		return this.provisionSetting;
	}

}
