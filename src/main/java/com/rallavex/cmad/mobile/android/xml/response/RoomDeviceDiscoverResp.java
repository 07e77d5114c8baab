/*
 * Maps the empty RoomDeviceDiscoverResp root element; only its name and namespace identify the
 * reply.
 */
package com.rallavex.cmad.mobile.android.xml.response;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Default
@Namespace(reference="http://www.rallavex.com/cmad/xml/response")
@Root(name="RoomDeviceDiscoverResp")
public class RoomDeviceDiscoverResp {
	
}
