package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.WindowId;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The RealPresence Mobile application detaches the window to a separate window.
 * 
 */
@Default
@Root(name = "DetachWindowReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class DetachWindowReq {

	/**
	 * With no explicit name, this element is called terminalId after the field, and it may be
	 * absent.
	 */
	@Element(required = false)
	private String terminalId;

	/**
	 * The element name WindowId comes from the annotation, so this field can be renamed without
	 * changing the XML. Null omits it.
	 */
	@Element(name = "WindowId", required = false)
	private WindowId windowId;

	/**
	 * Sets the property named {@code terminalId} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setTerminalId(String value) {
		this.terminalId = value;
	}

	/**
	 * Gets the property named {@code terminalId}.
	 * 
	 * @return the property named {@code terminalId}
	 */
	public String getTerminalId() {
		return this.terminalId;
	}

	/**
	 * Sets the property named {@code windowId} with specified value.
	 * 
	 * @param value
	 *            the specified value to set
	 */
	public void setWindowId(WindowId value) {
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

}
