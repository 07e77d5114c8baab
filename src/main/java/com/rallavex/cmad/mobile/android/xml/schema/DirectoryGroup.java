/*
 * Minimal bean pairing a group's name with its ID, bound by Simple XML to a DirectoryGroup
 * element. Both elements are optional, and a missing one leaves its field null. The ID is kept as
 * text, not a number.
 */
package com.rallavex.cmad.mobile.android.xml.schema;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.rallavex.com/cmad/xml/schema")
@Default
@Root(name = "DirectoryGroup")
public class DirectoryGroup {

	@Element(required = false)
	private String groupName;

	@Element(required = false)
	private String groupID;

	public void setGroupName(final String value) {
		this.groupName = value;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupID(final String value) {
		this.groupID = value;
	}

	public String getGroupID() {
		return this.groupID;
	}

}
