/*
 * Wraps one LoginInfo object as the nested LoginInfo element of a LoginProvisionServerReq message;
 * the setter stores the given reference, so later changes to that object show up when it is
 * serialized.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.LoginInfo;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="LoginProvisionServerReq")
public class LoginProvisionServerReq{
	@Element(required=false, name="LoginInfo")
	private LoginInfo loginInfo;
	public void setLoginInfo(LoginInfo loginInfo){
		this.loginInfo=loginInfo;
	}
	
	public LoginInfo getLoginInfo(){
		return loginInfo;
	}
}
