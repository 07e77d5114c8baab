package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Requests the media process to exit.
 * 
 */
@Default
@Root(name = "ExitMpReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class ExitMpReq {

}
