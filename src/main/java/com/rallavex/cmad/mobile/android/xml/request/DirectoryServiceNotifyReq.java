package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.DirectoryServiceErrorCode;
import com.rallavex.cmad.mobile.android.xml.schema.DirectoryServiceOperationType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Notifies information about the directory service.
 * 
 */
@Default
@Root(name = "DirectoryServiceNotifyReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class DirectoryServiceNotifyReq {

	/**
	 * The operation type of directory service.
	 * 
	 */
	@Element(name = "DirectoryServiceOperationType", required = false)
	private DirectoryServiceOperationType directoryServiceOperationType;

	/**
	 * The error type of directory service.
	 * 
	 */
	@Element(name = "DirectoryServiceErrorCode", required = false)
	private DirectoryServiceErrorCode directoryServiceErrorCode;

	/**
	 * Sets the property named {@code directoryServiceOperationType} with
	 * specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setDirectoryServiceOperationType(
			DirectoryServiceOperationType value) {
		// This is written as element DirectoryServiceOperationType. Null omits it, and a read
		// without it leaves null.
		this.directoryServiceOperationType = value;
	}

	/**
	 * Gets the property named {@code directoryServiceOperationType}.
	 * 
	 * @return the property named {@code directoryServiceOperationType}
	 */
	public DirectoryServiceOperationType getDirectoryServiceOperationType() {
		// The operation type and the error code are independent, so either may be present without
		// the other.
		return this.directoryServiceOperationType;
	}

	/**
	 * Sets the property named {@code directoryServiceErrorCode} with specified
	 * value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setDirectoryServiceErrorCode(
			DirectoryServiceErrorCode value) {
		// The element name DirectoryServiceErrorCode is fixed by the annotation. It is the same
		// name ContactsResultNotifyReq uses for its error code.
		this.directoryServiceErrorCode = value;
	}

	/**
	 * Gets the property named {@code directoryServiceErrorCode}.
	 * 
	 * @return the property named {@code directoryServiceErrorCode}
	 */
	public DirectoryServiceErrorCode getDirectoryServiceErrorCode() {
		// Returns null when no error code element was read.
		return this.directoryServiceErrorCode;
	}

}
