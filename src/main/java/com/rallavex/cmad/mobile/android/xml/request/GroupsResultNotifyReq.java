/*
 * Binds a GroupsResultNotifyReq message carrying an optional error code element and a list of
 * DirectoryGroup entries; the setter stores the given list reference rather than a copy.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.DirectoryGroup;
import com.rallavex.cmad.mobile.android.xml.schema.DirectoryServiceErrorCode;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.vendor.example/cmad/xml/request")
@Root(name="GroupsResultNotifyReq")
public class GroupsResultNotifyReq{
	/**
	 * The Java field is errCode, but the XML element is named DirectoryServiceErrorCode.
	 */
	@Element(required=false, name="DirectoryServiceErrorCode")
	private DirectoryServiceErrorCode errCode;
	public void setErrCode(DirectoryServiceErrorCode errCode){
		this.errCode=errCode;
	}
	
	public DirectoryServiceErrorCode getErrCode(){
		return errCode;
	}
	/**
	 * The list annotation places each DirectoryGroup entry inline under the root with no wrapper
	 * element; with required=false the list may be null when no entries arrive.
	 */
	@Element(required=false, name="DirectoryGroup")
	@ElementList(entry="DirectoryGroup",required=false,inline=true)
	private List<DirectoryGroup> directoryGroup;
	public void setDirectoryGroup(List<DirectoryGroup> directoryGroup){
		this.directoryGroup=directoryGroup;
	}
	
	public List<DirectoryGroup> getDirectoryGroup(){
		return directoryGroup;
	}
}
