/*
 * Maps an OpenContentFileReq element to a bean pairing a file name string with a FileType value.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.FileType;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "OpenContentFileReq")
public class OpenContentFileReq {

	@Element(required = false)
	private String fileName;

	public void setFileName(String value) {
		this.fileName = value;
	}

	public String getFileName() {
		return this.fileName;
	}

	/**
	 * The XML element is named FileType, not type, so renaming the field leaves the wire format
	 * alone but changing this name does not.
	 */
	@Element(name = "FileType", required = false)
	private FileType type;

	public void setType(FileType value) {
		this.type = value;
	}

	public FileType getType() {
		return this.type;
	}

}
