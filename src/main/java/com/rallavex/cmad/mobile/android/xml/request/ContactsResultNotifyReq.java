package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.DirectoryContact;
import com.rallavex.cmad.mobile.android.xml.schema.DirectoryServiceErrorCode;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Notifies the result of a contacts search.
 * 
 */
@Default
@Root(name = "ContactsResultNotifyReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class ContactsResultNotifyReq {

	/**
	 * Directory service error code.
	 * 
	 */
	@Element(name = "DirectoryServiceErrorCode", required = false)
	private DirectoryServiceErrorCode errCode;

	/**
	 * The search pattern defined by user.
	 * 
	 */
	@Element(required = false)
	private String pattern;

	/**
	 * Contacts information list.
	 * 
	 */
	@ElementList(entry = "DirectoryContact", inline = true, required = false)
	private List<DirectoryContact> directoryContact;

	/**
	 * Sets the property named {@code errCode} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setErrCode(DirectoryServiceErrorCode value) {
		// errCode is written as element DirectoryServiceErrorCode, so the field name plays no part
		// in the XML.
		this.errCode = value;
	}

	/**
	 * Gets the property named {@code errCode}.
	 * 
	 * @return the property named {@code errCode}
	 */
	public DirectoryServiceErrorCode getErrCode() {
		return this.errCode;
	}

	/**
	 * Sets the property named {@code pattern} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setPattern(String value) {
		// pattern is named after its field in the XML. It is stored as given, whether empty or
		// null.
		this.pattern = value;
	}

	/**
	 * Gets the property named {@code pattern}.
	 * 
	 * @return the property named {@code pattern}
	 */
	public String getPattern() {
		return this.pattern;
	}

	/**
	 * Sets the property named {@code directoryContact} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setDirectoryContact(List<DirectoryContact> value) {
		// The list is kept by reference, not copied. Later changes to the caller's list show up
		// here.
		this.directoryContact = value;
	}

	/**
	 * Gets the property named {@code directoryContact}.
	 * 
	 * @return the property named {@code directoryContact}
	 */
	public List<DirectoryContact> getDirectoryContact() {
		// May return null as well as an empty list, so readers must check for both before
		// iterating.
		return this.directoryContact;
	}

}
