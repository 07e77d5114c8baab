/*
 * Maps a RoomDeviceArrayUpdateReq element to a bean holding a list of RoomDevice entries.
 */
package com.rallavex.cmad.mobile.android.xml.request;

import com.rallavex.cmad.mobile.android.xml.schema.RoomDevice;

import java.util.List;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
@Root(name = "RoomDeviceArrayUpdateReq")
public class RoomDeviceArrayUpdateReq {

	/**
	 * Annotated as an inline list whose entries are named RoomDevice; the reference stays null
	 * until set or read.
	 */
	@Element(name = "RoomDevice", required = false)
	@ElementList(inline = true, entry = "RoomDevice", required = false)
	private List<RoomDevice> roomDevice;

	/**
	 * Keeps the caller's list rather than a copy, so the caller and this request share later
	 * changes.
	 */
	public void setRoomDevice(List<RoomDevice> value) {
		this.roomDevice = value;
	}

	public List<RoomDevice> getRoomDevice() {
		return this.roomDevice;
	}

}
