package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The configuration information for the RealPresence Mobile application
 * changed.
 * 
 */
@Default
@Root(name = "ConfigChangedReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class ConfigChangedReq {

}
