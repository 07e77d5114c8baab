package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Requests to exit the RealPresence Mobile application.
 * 
 */
@Default
@Root(name = "ExitControlReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class ExitControlReq {

}
