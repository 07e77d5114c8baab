/*
 * Maps the GetSVCMediaStatisticsResp root element, whose MediaStatistics children become a list of
 * schema MediaStatistics objects.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.MediaStatistics;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetSVCMediaStatisticsResp")
public class GetSVCMediaStatisticsResp {
	
	/**
	 * Inline entries appear as repeated MediaStatistics elements directly under the root, with no
	 * wrapping list element; if none are present, the field remains null instead of an empty list,
	 * so callers must check before iterating.
	 */
	@Element(name="MediaStatistics", required=false)
	@ElementList(entry="MediaStatistics", inline=true, required=false)
	private List<MediaStatistics> mediaStatistics;

	public void setMediaStatistics(List<MediaStatistics> mediaStatistics) {
		this.mediaStatistics = mediaStatistics;
	}

	public List<MediaStatistics> getMediaStatistics() {
		return mediaStatistics;
	}
	
}
