package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.WindowId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The RealPresence Mobile application attaches the window that is indicated by
 * windowId.
 * 
 */
@Default
@Root(name = "AttachWindowReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class AttachWindowReq {

	/**
	 * WindowId.
	 * 
	 */
	@Element(name = "WindowId", required = false)
	private WindowId windowId;

	/**
	 * The title of window.
	 * 
	 */
	@Element(required = false)
	private String title;

	/**
	 * Sets the property named {@code windowId} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setWindowId(WindowId value) {
		// The element name WindowId comes from the annotation, so renaming this field keeps the
		// XML unchanged. Null leaves it out.
		this.windowId = value;
	}

	/**
	 * Gets the property named {@code windowId}.
	 * 
	 * @return the property named {@code windowId}
	 */
	public WindowId getWindowId() {
		return this.windowId;
	}

	/**
	 * Sets the property named {@code title} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setTitle(String value) {
		// title has no explicit name, so its XML element is named after the field. Renaming the
		// field breaks the wire format.
		this.title = value;
	}

	/**
	 * Gets the property named {@code title}.
	 * 
	 * @return the property named {@code title}
	 */
	public String getTitle() {
		// Returns null when no title element was read.
		return this.title;
	}

}
