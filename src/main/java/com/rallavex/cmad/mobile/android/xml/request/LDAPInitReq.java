/*
 * Wraps one LdapConfig object as the nested LdapConfig element of an LDAPInitReq message, mapped
 * by that class's own annotations.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.LdapConfig;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="LDAPInitReq")
public class LDAPInitReq{
	/**
	 * This is null after reading a message that has no LdapConfig element.
	 */
	@Element(required=false, name="LdapConfig")
	private LdapConfig ldapConfig;
	public void setLdapConfig(LdapConfig ldapConfig){
		this.ldapConfig=ldapConfig;
	}
	
	public LdapConfig getLdapConfig(){
		return ldapConfig;
	}
}
