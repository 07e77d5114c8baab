package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Requests provisioning information for the RealPresence Mobile application,
 * either from a provisioning server described by protocol, server and urlPath,
 * or from local data in inData.
 * 
 */
@Default
@Root(name = "DoProvisioningReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class DoProvisioningReq {

	/**
	 * The product name of App.
	 * 
	 */
	@Element(required = false)
	private String productName;

	/**
	 * The provisioning server address.
	 * 
	 */
	@Element(required = false)
	private String server;

	/**
	 * The provisioning protocol.
	 * 
	 */
	@Element(required = false)
	private String protocol;

	/**
	 * The URL path for provisioning.
	 * 
	 */
	@Element(required = false)
	private String urlPath;

	/**
	 * Local provisioning data.
	 * 
	 */
	@Element(required = false)
	private String inData;

	/**
	 * Sets the property named {@code productName} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setProductName(String value) {
		// Every element here is named after its field, so renaming any field changes the XML the
		// peer sees.
		this.productName = value;
	}

	/**
	 * Gets the property named {@code productName}.
	 * 
	 * @return the property named {@code productName}
	 */
	public String getProductName() {
		return this.productName;
	}

	/**
	 * Sets the property named {@code server} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setServer(String value) {
		// server, protocol and urlPath are each optional and stored unchecked. Nothing here
		// requires them to be set together.
		this.server = value;
	}

	/**
	 * Gets the property named {@code server}.
	 * 
	 * @return the property named {@code server}
	 */
	public String getServer() {
		return this.server;
	}

	/**
	 * Sets the property named {@code protocol} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setProtocol(String value) {
		// protocol is a free string, not an enum, so any value, including an empty one, is
		// accepted.
		this.protocol = value;
	}

	/**
	 * Gets the property named {@code protocol}.
	 * 
	 * @return the property named {@code protocol}
	 */
	public String getProtocol() {
		return this.protocol;
	}

	/**
	 * Sets the property named {@code urlPath} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setUrlPath(String value) {
		this.urlPath = value;
	}

	/**
	 * Gets the property named {@code urlPath}.
	 * 
	 * @return the property named {@code urlPath}
	 */
	public String getUrlPath() {
		return this.urlPath;
	}

	/**
	 * Sets the property named {@code inData} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setInData(String value) {
		// inData is stored alongside the server fields. Nothing here stops both the server fields
		// and the local data from being set at once.
		this.inData = value;
	}

	/**
	 * Gets the property named {@code inData}.
	 * 
	 * @return the property named {@code inData}
	 */
	public String getInData() {
		// Returns null when no local provisioning data was sent.
		return this.inData;
	}

}
