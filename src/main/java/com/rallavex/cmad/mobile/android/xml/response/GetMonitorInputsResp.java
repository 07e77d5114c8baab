/*
 * Maps the GetMonitorInputsResp root element, whose Monitor children are collected into a list of
 * schema Monitor objects.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import com.rallavex.cmad.mobile.android.xml.schema.Monitor;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="GetMonitorInputsResp")
public class GetMonitorInputsResp {
	
	/**
	 * With inline=true, each Monitor entry sits directly under the root with no wrapper element;
	 * when none appear, the list stays null rather than empty.
	 */
	@Element(name="Monitor", required=false)
	@ElementList(entry="Monitor", inline=true, required=false)
	private List<Monitor> monitor;

	public void setMonitor(List<Monitor> monitor) {
		this.monitor = monitor;
	}

	public List<Monitor> getMonitor() {
		return monitor;
	}
	
}
