package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Requests the RealPresence Mobile application to close the call window.
 * 
 */
@Default
@Root(name = "CloseCallWindowReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class CloseCallWindowReq {

}
