/*
 * Maps an OnMonitorInputsChangedReq element to a bean holding a list of Monitor entries from the
 * schema package.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.Monitor;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "OnMonitorInputsChangedReq")
public class OnMonitorInputsChangedReq {

	@Element(name = "Monitor", required = false)
	@ElementList(inline = true, entry = "Monitor", required = false)
	private List<Monitor> monitor;

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show up
	 * through the getter and in any output.
	 */
	public void setMonitor(List<Monitor> value) {
		this.monitor = value;
	}

	public List<Monitor> getMonitor() {
		return this.monitor;
	}

}
