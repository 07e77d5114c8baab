package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.LicenseStatus;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Answer to StartLicenseModuleReq: the licence status as the engine reports it. An absent
 * element leaves licenseStatus null.
 */
@Root(name="StartLicenseModuleResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class StartLicenseModuleResp {
	@Element(name="LicenseStatus",required=false)
	private LicenseStatus licenseStatus;
	public void setLicenseStatus(LicenseStatus value){
		this.licenseStatus=value;
	}
	public LicenseStatus getLicenseStatus(){
		return this.licenseStatus;
	}
}
