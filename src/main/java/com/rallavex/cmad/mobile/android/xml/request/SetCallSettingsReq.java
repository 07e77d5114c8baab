/*
 * Pairs a call setting type with a string value inside a SetCallSettingsReq root element in the
 * request namespace; the serializer reads and writes both fields directly.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.CallSettingsType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetCallSettingsReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetCallSettingsReq {
	
	/**
	 * Null omits the CallSettingsType element.
	 */
	@Element(name = "CallSettingsType", required = false)
	private CallSettingsType callSettingsType;
	
	/**
	 * A plain string whatever the setting type; it is escaped on write, so '<' goes out as '&lt;',
	 * and null omits it.
	 */
	@Element(name = "value", required = false)
	private String value;
	
	
	public void setCallSettingsType(final CallSettingsType value) {
		this.callSettingsType = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link CallSettingsType }
	 *     
	 */
	public CallSettingsType getCallSettingsType() {
		return callSettingsType;
	}

	
	public void setValue(final String value) {
		this.value = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getValue() {
		return value;
	}
}
