/*
 * Bundles monitor settings with two video adjustments, one for people video and one for content
 * video, into a SetMonitorSettingsReq root element in the request namespace. Both adjustments
 * share one Java type, so the element names PeopleVideo and ContentVideo, not the type, tell them
 * apart in the XML. Every child is optional.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.MonitorSettings;
import com.rallavex.cmad.mobile.android.xml.schema.MonitorVideoAdjustment;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "SetMonitorSettingsReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Default
public class SetMonitorSettingsReq {
	
	/**
	 * Null omits this element.
	 */
	@Element(name = "MonitorSettings", required = false)
	private MonitorSettings monitorSettings;
	
	/**
	 * Serialized under the name PeopleVideo although its type is MonitorVideoAdjustment; null
	 * omits it.
	 */
	@Element(name = "PeopleVideo", required = false)
	private MonitorVideoAdjustment peopleVideo;
	
	/**
	 * Same type as peopleVideo; only the ContentVideo element name distinguishes it on read.
	 */
	@Element(name = "ContentVideo", required = false)
	private MonitorVideoAdjustment contentVideo;
	
	
	public void setMonitorSettings(final MonitorSettings value) {
		this.monitorSettings = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link MonitorSettings }
	 *     
	 */
	public MonitorSettings getMonitorSettings() {
		return monitorSettings;
	}

	
	public void setPeopleVideo(final MonitorVideoAdjustment value) {
		this.peopleVideo = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link MonitorVideoAdjustment }
	 *     
	 */
	public MonitorVideoAdjustment getPeopleVideo() {
		return peopleVideo;
	}

	
	public void setContentVideo(final MonitorVideoAdjustment value) {
		this.contentVideo = value;
	}
	/**
	 * 
	 * @return
	 *     possible object is
	 *     {@link MonitorVideoAdjustment }
	 *     
	 */
	public MonitorVideoAdjustment getContentVideo() {
		return contentVideo;
	}

	
}
