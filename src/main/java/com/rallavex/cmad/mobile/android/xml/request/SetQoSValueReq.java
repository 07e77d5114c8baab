/*
 * Wraps one QoSStruct value as the only child of a SetQoSValueReq root element in the request
 * namespace, serialized from the field.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.QoSStruct;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetQoSValueReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetQoSValueReq {
	
	/**
	 * Null omits the QoSStruct element; absent on read, it stays null.
	 */
	@Element(name = "QoSStruct", required = false)
	private QoSStruct qoSStruct;
	
	
	public void setQoSStruct(final QoSStruct value) {
		this.qoSStruct = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link QoSStruct }
	 *     
	 */
	public QoSStruct getQoSStruct() {
		return qoSStruct;
	}
}
