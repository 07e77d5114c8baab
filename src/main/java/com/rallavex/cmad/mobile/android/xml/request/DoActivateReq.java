package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Activates the RealPresence Mobile application.
 * 
 */
@Default
@Root(name = "DoActivateReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class DoActivateReq {

	/**
	 * License key.
	 * 
	 */
	@Element(required = false)
	private String license;

	/**
	 * Keycode used for activation.
	 * 
	 */
	@Element(required = false)
	private String keycode;

	/**
	 * Version of RealPresence Mobile software.
	 * 
	 */
	@Element(required = false)
	private String softwareVersion;

	/**
	 * Sets the property named {@code license} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setLicense(String value) {
		// license, keycode and softwareVersion take their XML element names from the fields, so
		// renaming any of them changes the wire format.
		this.license = value;
	}

	/**
	 * Gets the property named {@code license}.
	 * 
	 * @return the property named {@code license}
	 */
	public String getLicense() {
		return this.license;
	}

	/**
	 * Sets the property named {@code keycode} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setKeycode(String value) {
		// Stored as given. No format or length check is made on the keycode.
		this.keycode = value;
	}

	/**
	 * Gets the property named {@code keycode}.
	 * 
	 * @return the property named {@code keycode}
	 */
	public String getKeycode() {
		return this.keycode;
	}

	/**
	 * Sets the property named {@code softwareVersion} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setSoftwareVersion(String value) {
		// softwareVersion is optional. Null omits it from the written XML.
		this.softwareVersion = value;
	}

	/**
	 * Gets the property named {@code softwareVersion}.
	 * 
	 * @return the property named {@code softwareVersion}
	 */
	public String getSoftwareVersion() {
		return this.softwareVersion;
	}

}
