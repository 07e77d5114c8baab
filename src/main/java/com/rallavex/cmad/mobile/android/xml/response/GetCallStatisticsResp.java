/*
 * Binds the GetCallStatisticsResp root element in the response XML namespace, collecting its
 * repeated MediaStatistics children into a list of schema objects.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.MediaStatistics;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name="GetCallStatisticsResp")
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Default
public class GetCallStatisticsResp {
	/**
	 * Inline list: each entry is a sibling MediaStatistics element directly under the root with no
	 * wrapper element; as it is optional, a response with no entries leaves the field null rather
	 * than empty.
	 */
	@Element(name="MediaStatistics",required=false)
	@ElementList(entry="MediaStatistics",inline=true,required=false)
	private List <MediaStatistics > mediaStatistics;
	public void setMediaStatistics(List <MediaStatistics > value){
		this.mediaStatistics=value;
	}
	public List <MediaStatistics > getMediaStatistics(){
		return this.mediaStatistics;
	}
}
