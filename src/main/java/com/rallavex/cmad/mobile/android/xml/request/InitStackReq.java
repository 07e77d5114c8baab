/*
 * Binds an InitStackReq message carrying one RegType element, which Simple XML serializes
 * according to the RegType class mapping.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.RegType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="InitStackReq")
public class InitStackReq{
	/**
	 * This stays null if no RegType element is present.
	 */
	@Element(required=false, name="RegType")
	private RegType regType;
	public void setRegType(RegType regType){
		this.regType=regType;
	}
	
	public RegType getRegType(){
		return regType;
	}
}
