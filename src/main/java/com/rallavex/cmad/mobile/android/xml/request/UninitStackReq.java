/*
 * Carries an UninitStackReq XML message with one optional RegType child element, mapped by Simple
 * XML from the field below.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.RegType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "UninitStackReq")
public class UninitStackReq {
  
	public void setRegType(RegType value) {
		regType = value;
	}
	
	public RegType getRegType() {
		return regType;
	}
	
	
	/**
	 * When the element is absent on reading the field is null, and a null value is left out when
	 * writing.
	 */
	@Element(name = "RegType", required = false)
	private RegType regType;   
}
