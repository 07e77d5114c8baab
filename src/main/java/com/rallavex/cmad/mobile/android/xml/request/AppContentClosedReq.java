package com.rallavex.cmad.mobile.android.xml.request;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * Notifies that the application content window is closed.
 * 
 */
@Default
@Root(name = "AppContentClosedReq")
@Namespace(reference = "http://www.rallavex.com/cmad/xml/request")
public class AppContentClosedReq {

}
