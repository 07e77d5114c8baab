package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.AECStatus;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Notifies the RealPresence Mobile application that the AEC status changed.
 * 
 */
@Default
@Root(name = "AECStatusChangedReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class AECStatusChangedReq {

	/**
	 * The state code of AEC status.
	 * 
	 */
	@Element(name = "AECStatus", required = false)
	private AECStatus statusCode;

	/**
	 * Sets the property named {@code statusCode} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setStatusCode(AECStatus value) {
		// Null is accepted, and then the AECStatus element is left out when written. The element
		// name is fixed by the annotation, so renaming the field does not change the XML.
		this.statusCode = value;
	}

	/**
	 * Gets the property named {@code statusCode}.
	 * 
	 * @return the property named {@code statusCode}
	 */
	public AECStatus getStatusCode() {
		// Returns null when no AECStatus element was read or none was set.
		return this.statusCode;
	}

}
